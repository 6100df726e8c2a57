/*
 * Ties BaseUseCase to ad events: results are AdEvent values, and requests are
 * MetaAudienceNetworkRequest wrapped in MetaAudienceNetworkUseCaseParams.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class MetaAudienceNetworkUseCase : BaseUseCase<AdEvent, HashMap<String, Any>, MetaAudienceNetworkRequest, MetaAudienceNetworkUseCaseParams<MetaAudienceNetworkRequest>>()
