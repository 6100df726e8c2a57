package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

/**
 * Input of a use case, from which it builds its request of type R.
 */
abstract class UseCaseParam<R : ARequest<*>> : ModelInfoImpl()
