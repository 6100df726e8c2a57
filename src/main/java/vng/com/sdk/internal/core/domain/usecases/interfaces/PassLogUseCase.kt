/*
 * Declares the use case for PassLogRequest, whose second type argument is a list of maps rather
 * than a single map. Subclasses must also accept tracking configuration.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer

/**
 * Binders are spread unchanged and in call order into BaseUseCase.
 */
abstract class PassLogUseCase(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase<String, List<HashMap<String, Any>>, PassLogRequest, PassLogUseCaseParam>(
    *repositories
) {
    /**
     * Receives the encrypted store serializer for TrackingConfig, not a decoded config, so reading
     * it is left to the subclass.
     */
    abstract fun loadTrackingConfig(trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>)
}
