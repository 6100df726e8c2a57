/*
 * Serves a request from a local cache instead of the network: subclasses supply load and store,
 * and fetch wraps whatever load returns into a Resource. Fetch reads no field of the request, logs
 * the cached value under the cache log type, and keys each source by its class name.
 */
package vng.com.sdk.internal.core.domain.local

import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

abstract class LocalDataSource<O : Any, I : ARequest<*>> : DataHandler<O, I>() {

    abstract suspend fun store(data: O)

    abstract suspend fun load(): O?

    override suspend fun fetch(request: I): Resource<out O> {
        // Clears the completed flag first, so only a completion signalled during this fetch turns
        // it into a cancel.
        setCompleted(false)
        var log = "\nStart local request ----\n"

        // Falls back to an error result when nothing is cached
        var result: Resource<out O> = Resource.ErrorResult(
            ServiceError(
                ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(
                    ErrorCodeConfig(
                        SdkErrorType2.LocalError
                    )
                )
            )
        )

        // A null from load keeps the error result, and any non-null value becomes a success with
        // status code 1.
        val data = load()

        if (data != null) {
            log += "\t\tcached: ${GsonUtils.toJson(data)}\n"
            result = Resource.SuccessResult(
                statusCode = 1,
                messageText = "",
                payload = data
            )
        }

        // This check runs after load, so a completion set in the meantime replaces even a cached
        // success with a cancel result.
        if (isCompleted) {
            log += "\t\tCANCEL\n"
            result = Resource.CancelWithMessage()
        }

        log += "---- End local request"

        SdkLogger.debug(
            logType = SdkLogger.LogType.cache,
            message = log
        )

        return result
    }

    /**
     * The key is the runtime subclass name, so a subclass named CachedBoot gets the key
     * CachedBoot.
     */
    override fun getKey(): String {
        return this::class.java.simpleName
    }
}
