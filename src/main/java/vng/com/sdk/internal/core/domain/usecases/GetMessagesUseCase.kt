/*
 * Fetches app inbox messages by turning the use-case param into an ApolloAppInboxMessageRequest
 * with toRequest and passing that request to AppInboxMessageRepository.getAppInboxMessage. The
 * repository's Resource comes back unchanged. buildRequest yields exactly the type that
 * processRequest takes, so the two methods form the two halves of one call through the base use
 * case.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageRepository
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

class GetMessagesUseCase(
    private val repository: AppInboxMessageRepository
) : ApolloAppInboxMessageUseCase(repository) {


    /**
     * A custom getter rebuilds this value on every read by joining the app-inbox log category with
     * a GetMessages tag.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.apolloAppInbox.join(LogType("GetMessages"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: ApolloAppInboxMessageUseCaseParam) =
        useCaseParam.toRequest()


    override suspend fun processRequest(request: ApolloAppInboxMessageRequest): Resource<ApolloAppInboxMessageData> {
        return repository.getAppInboxMessage(request)
    }
}
