/*
 * Gives the same defaults as BaseRequest but fixes the parameter type to a string map. getUrl and
 * createBody both throw RequestException, so a subclass must override whichever of these its
 * callers invoke.
 */
package vng.com.sdk.internal.core.domain.requests

import okhttp3.Interceptor
import vng.com.sdk.internal.core.domain.remote.interceptors.DefaultInterceptor

abstract class BaseRequestWithoutHost : ARequest<HashMap<String, Any>>() {

    override fun createHeaders(): HashMap<String, Any?> {
        return hashMapOf()
    }

    override fun getUrl(): String {
        throw RequestException("hostUrl not supported")
    }

    override fun getInterceptor(): Interceptor? {
        return DefaultInterceptor()
    }

    override fun createBody(): HashMap<String, Any> {
        throw RequestException("buildParameters not supported")
    }

    override fun getTimeout(): Long {
        return 30L
    }
}
