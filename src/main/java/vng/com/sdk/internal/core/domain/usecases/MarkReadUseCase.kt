/*
 * Marks app inbox messages as read. buildRequest converts the param with toRequest, and
 * processRequest hands that request to AppInboxMessageReadRepository.readAppInboxMessage,
 * returning its Resource as is. Neither method adds any checks or logging of its own.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageReadRepository
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

class MarkReadUseCase(
    private val repository: AppInboxMessageReadRepository
) : ApolloAppInboxMessageReadUseCase(repository) {

    /**
     * Joins the app-inbox category with a MarkRead tag, so log entries from this use case sit
     * under the same category as GetMessages.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.apolloAppInbox.join(LogType("MarkRead"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: ApolloAppInboxMessageReadUseCaseParam) =
        useCaseParam.toRequest()

    override suspend fun processRequest(request: ApolloAppInboxMessageReadRequest): Resource<ApolloAppInboxMessageReadData> {
        return repository.readAppInboxMessage(request)
    }

}
