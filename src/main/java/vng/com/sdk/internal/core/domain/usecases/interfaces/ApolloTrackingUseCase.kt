/*
 * Abstract BaseUseCase specialization for ApolloTrackingRequest; unlike the other use cases here,
 * its second type argument is a list of maps rather than a single map.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class ApolloTrackingUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<String, List<HashMap<String, Any>>, ApolloTrackingRequest,
            ApolloTrackingUseCaseParam>(repositories = *repositories) {
    /**
     * Abstract override makes cancel mandatory in every concrete subclass.
     */
    abstract override fun cancel()
}
