/*
 * Base for executors whose request body is a list of HashMap<String, Any>; that list is also the
 * params type passed up to BaseExecutor.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.BaseApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.ARequest

abstract class ListExecutor<S: BaseApiService, O, R: ResponseContract<O>, I: ARequest<List<HashMap<String, Any>>>> : BaseExecutor<S, O, R, List<HashMap<String, Any>>, I>() {

    /**
     * Returns the body as it is; the map values are non-null by type, so no null filtering like
     * MapExecutor's is needed.
     */
    override fun toParams(request: I): List<HashMap<String, Any>> {
        return request.getBody()
    }
}
