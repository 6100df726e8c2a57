/*
 * Supplies request defaults for subclasses: an empty header map, a new DefaultInterceptor on each
 * getInterceptor call, and a timeout of 30.
 */
package vng.com.sdk.internal.core.domain.requests

import okhttp3.Interceptor
import vng.com.sdk.internal.core.domain.remote.interceptors.DefaultInterceptor

abstract class BaseRequest<Param> : ARequest<Param>() {

    override fun createHeaders(): HashMap<String, Any?> {
        return hashMapOf()
    }

    override fun getInterceptor(): Interceptor? {
        return DefaultInterceptor()
    }

    override fun getTimeout(): Long {
        return 30L
    }
}
