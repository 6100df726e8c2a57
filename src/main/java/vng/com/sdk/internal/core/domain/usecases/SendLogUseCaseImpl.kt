/*
 * Passes an ALogRequest taken from the param straight to LogRepository.sendLog and logs how the
 * call went. Apart from logging, buildRequest only chooses the log category. An open-app request
 * switches the mutable logCategory to core, which changes what logType yields for every later log
 * call on this instance. Nothing in this class sets logCategory back to auth, so after handling an
 * open-app request the instance keeps the core tag for its later requests.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.LogRepository
import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.requests.LogOpenAppRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase as BaseSendLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Forwards the caller's log request to LogRepository.sendLog. The Resource<String> comes back as
 * the repository returns it.
 */
class SendLogUseCaseImpl(private val repository: LogRepository) :
    BaseSendLogUseCase(repository) {
    /**
     * Tag used by getLogType. It starts as auth and is set to core only inside validateParam for a
     * LogOpenAppRequest.
     */
    private var logCategory: SdkLogger.LogType = SdkLogger.LogType.auth
    /**
     * Each read joins the current logCategory with SendLog. It gives auth plus SendLog at first
     * and core plus SendLog after an open-app request.
     */
    override val logType: SdkLogger.LogType get() = logCategory.join(LogType("SendLog"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Nothing is checked here, so any ALogRequest is passed through unchanged.
     */
    override suspend fun buildRequest(useCaseParam: SendLogUseCaseParam): ALogRequest {
        // The returned request is the same reference the param holds. No new request object is
        // created here.
        val request = useCaseParam.logRequest
        // Open-app logs are tagged under the core log type
        if (request is LogOpenAppRequest) {
            logCategory = SdkLogger.LogType.core
        }
        // The category is switched before these calls so that the validation logs already carry
        // the core tag for open-app requests.
        log(SdkLogger.LogLevel.DEBUG, "\uD83E\uDDE9 Validating SendLog params...")
        log(SdkLogger.LogLevel.DEBUG, "\uD83D\uDCE6 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        log(
            SdkLogger.LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )
        return request
    }

    /**
     * Error variants are only logged, never thrown, so the caller decides how to handle them.
     */
    override suspend fun processRequest(request: ALogRequest): Resource<String> {
        log(SdkLogger.LogLevel.DEBUG, "\uD83E\uDDE9 Executing SendLog...")
        log(SdkLogger.LogLevel.DEBUG, "\uD83D\uDCE6 Param[request]: ${request.toJsonPretty()}")
        // The repository alone produces the Resource<String>. This method only adds log lines
        // around it.
        val result = repository.sendLog(request)
        if (result is Resource.SuccessResult) {
            val value = ResourceFetcher.fetch(result)
            log(SdkLogger.LogLevel.INFO, "✅ Send log executed successfully")
        }
        if (result is Resource.ErrorResult) {
            val error = result.errorDetail
            log(SdkLogger.LogLevel.ERROR, "❌ Send log execution failed: $error")
        }
        if (result is Resource.ClientErrorResult) {
            val error = result.errorDetail
            log(SdkLogger.LogLevel.ERROR, "❌ Send log execution failed: $error")
        }
        if (result is Resource.ValidationErrorResult) {
            val error = result.errorDetail
            log(SdkLogger.LogLevel.ERROR, "❌ Send log execution failed: $error")
        }
        // This log runs for every outcome, including a result that matched none of the four
        // variant checks.
        log(
            SdkLogger.LogLevel.INFO,
            "\uD83C\uDFC1 Finished executing SendLog with result: $result"
        )
        return result
    }
}
