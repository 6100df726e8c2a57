/*
 * Abstract use case built on CachedMutexUseCase rather than BaseUseCase, typed with
 * ApolloDiscoveryData and ApolloDiscoveryRequest, that also requires subclasses to take a
 * VGSDKGameContext and to pause and resume.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.usecases.CachedMutexUseCase

/**
 * The constructor's vararg is spread into the base's named repositories parameter.
 */
abstract class ApolloDiscoveryUseCase(vararg override var repositories: LifecycleBinder) :
    CachedMutexUseCase<ApolloDiscoveryData, HashMap<String, Any>, ApolloDiscoveryRequest,
            ApolloDiscoveryUseCaseParam>(repositories = *repositories) {

    abstract fun sendGameContext(gameContext: VGSDKGameContext)

    abstract fun pause()

    abstract fun resume()
}
