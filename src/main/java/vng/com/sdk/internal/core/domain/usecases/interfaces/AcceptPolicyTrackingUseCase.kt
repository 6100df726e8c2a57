/*
 * Abstract contract that ties BaseUseCase to AcceptPolicyTrackingRequest, with String as its first
 * type argument, and adds members that each concrete subclass must implement.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer

abstract class AcceptPolicyTrackingUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<String, HashMap<String, Any>, AcceptPolicyTrackingRequest,
            AcceptPolicyTrackingUseCaseParam>(repositories = *repositories) {
    abstract fun acceptTracking(bootInfo: BootInfo?, userId: String): Boolean
    abstract fun fetchTrackingConfig(trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>)
    /**
     * Declaring cancel as an abstract override makes it a requirement again, so every concrete
     * subclass must define its own cancel.
     */
    abstract override fun cancel()
}
