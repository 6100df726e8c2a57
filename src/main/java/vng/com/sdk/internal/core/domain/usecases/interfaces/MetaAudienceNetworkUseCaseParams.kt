/*
 * Generic param wrapping one MetaAudienceNetworkRequest subtype R; it is open for subclassing, and
 * its UseCaseParam type follows R.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

open class MetaAudienceNetworkUseCaseParams<R : MetaAudienceNetworkRequest>(val request: R): UseCaseParam<R>()
