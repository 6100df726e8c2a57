/*
 * Fetches App Inbox categories in two steps: buildRequest converts the param into an
 * ApolloAppInboxCategoryRequest, and processRequest passes that request to the repository and
 * returns its Resource untouched. The repository is given in the constructor, also handed to the
 * base class, and is the only state. Nothing here catches exceptions, so anything thrown by
 * toRequest or by the repository propagates out of these methods.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.AppInboxCategoryRepository
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO

/**
 * ## ApolloAppInboxCategoryUseCase
 *
 * Concrete implementation of [vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCase]
 * that retrieves content categories from the Apollo AppInbox API.
 *
 * ### Responsibilities:
 * - Validate input parameters and convert to a valid [ApolloAppInboxCategoryRequest]
 * - Execute request via [AppInboxCategoryRepository]
 * - Provide structured logging with type [SdkLogger.LogType.apolloAppInbox]
 *
 * @property repository Implementation of [AppInboxCategoryRepository] providing data access.
 */
class ApolloAppInboxCategoryUseCaseImpl constructor(
    private val repository: AppInboxCategoryRepository
) : vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCase(repository) {

    /**
     * The child log type nests these entries under apolloAppInbox with the "Category" label.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.apolloAppInbox.join(LogType("Category"))

    override fun inject(component: UseCaseSubcomponent) = component.inject(this)

    /**
     * Validates and converts [ApolloAppInboxCategoryUseCaseParam] to [ApolloAppInboxCategoryRequest].
     *
     * @param useCaseParam Input wrapper containing raw parameters.
     * @return [ApolloAppInboxCategoryRequest] ready for execution.
     */
    override suspend fun buildRequest(
        useCaseParam: ApolloAppInboxCategoryUseCaseParam
    ): ApolloAppInboxCategoryRequest {
        // Both DEBUG lines run before toRequest, so the raw param is logged even when the
        // conversion then throws.
        log(DEBUG, "🧩 Validating ApolloAppInboxCategory params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJson()}")

        // The request is passed through without checks; any checking of its fields would have to
        // happen elsewhere.
        val request = useCaseParam.toRequest()
        // Logged at INFO although no checks ran; the word Validation here only marks the end of
        // the conversion.
        log(INFO, "✅ Validation completed — using provided request: ${request.toJson()}")
        return request
    }

    /**
     * Executes the [ApolloAppInboxCategoryRequest] via the repository layer.
     *
     * @param request Validated [ApolloAppInboxCategoryRequest].
     * @return [Resource] wrapping list of [ApolloAppInboxCategoryData].
     */
    override suspend fun processRequest(request: ApolloAppInboxCategoryRequest): Resource<List<ApolloAppInboxCategoryData>> {
        log(DEBUG, "🧩 Executing ApolloAppInboxCategory request...")
        // The request is logged before the repository call, so it appears even if that call
        // throws.
        log(DEBUG, "📦 Param[request]: ${request.toJson()}")
        // The repository result is returned directly, with no outcome logging and no exception
        // handling here.
        return repository.getAppInboxCategories(request)
    }
}
