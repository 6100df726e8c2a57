/*
 * Base for executors whose request body is a map with nullable values; toParams narrows it into
 * the HashMap<String, Any> params type that BaseExecutor takes.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.BaseApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.ARequest

abstract class MapExecutor<S: BaseApiService, O, R: ResponseContract<O>, I: ARequest<out Map<String, Any?>>> : BaseExecutor<S, O, R, HashMap<String, Any>, I>() {

    /**
     * Example: a body of {a=1, b=null} yields {a=1}; an empty body yields an empty map, and the
     * body itself is left unchanged.
     */
    override fun toParams(request: I): HashMap<String, Any> {
        // Copy only the entries whose value is not null
        val map = hashMapOf<String, Any>()
        for ((k, v) in request.getBody()) {
            v?.let {
                map[k] = it
            }
        }
        return map
    }
}
