/*
 * Fetches the app inbox message count through the base use case flow. The params become a request
 * through toRequest(), and the repository's getMessageCount result is handed back. The base class
 * receives the same repository instance, and logType files every log line under the app inbox type
 * joined with a MessageCount tag.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.MessageCountRepository
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase as BaseApolloMessageCountUseCase
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Fetches the app inbox message count. It adds no logging or checks of its own.
 */
internal class ApolloMessageCountUseCaseImpl(
    private val repository: MessageCountRepository,
) : BaseApolloMessageCountUseCase(
    repository,
) {
    /**
     * This is rebuilt on every read. The app inbox type comes first and the MessageCount tag is
     * joined after it.
     */
    override val logType: SdkLogger.LogType get() = SdkLogger.LogType.apolloAppInbox.join(LogType("MessageCount"))

    /**
     * Hands this instance to the subcomponent, so its member injection runs on it.
     */
    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * The request comes straight from toRequest(), and anything thrown there propagates unchanged.
     */
    override suspend fun buildRequest(useCaseParam: ApolloMessageCountUseCaseParam): ApolloMessageCountRequest {
        val request = useCaseParam.toRequest()

        return request
    }

    /**
     * The repository's Resource is returned as is, including error variants.
     */
    override suspend fun processRequest(request: ApolloMessageCountRequest): Resource<ApolloMessageCountData> {
        val result: Resource<ApolloMessageCountData> = repository.getMessageCount(request)
        return result
    }
}
