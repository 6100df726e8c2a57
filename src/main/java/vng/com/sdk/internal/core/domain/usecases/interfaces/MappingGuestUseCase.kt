/*
 * Abstract guest-mapping use case that only fixes BaseUseCase's type arguments for subclasses.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The result type is a nullable MappingGuest, and the repositories vararg is spread unchanged and
 * in order into BaseUseCase.
 */
abstract class MappingGuestUseCase(
  vararg override var repositories: LifecycleBinder
) : BaseUseCase<MappingGuest?, HashMap<String, Any>, MappingGuestRequest, MappingGuestUseCaseParam>(*repositories)
