/*
 * Holds a request's body and headers and builds each one on first access through the abstract
 * createBody and createHeaders, then keeps the result. Subclasses supply the URL, interceptor and
 * timeout. The cached getters and setters read or replace the stored values without starting
 * creation.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

import okhttp3.Interceptor

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

abstract class ARequest<P> : ModelInfoImpl() {
    private var body: P? = null

    private var headers: HashMap<String, Any?>? = null

    fun setBody(body: P?) {
        this.body = body
    }

    fun getCachedHeaders(): HashMap<String, Any?>? = headers

    fun getCachedBody(): P? = body

    fun getHeaders(): HashMap<String, Any?> = headers ?: createHeaders().also { headers = it }

    fun getBody(): P = body ?: createBody().also { body = it }

    fun setCachedHeaders(headers: HashMap<String, Any?>?) {
        this.headers = headers
    }

    abstract fun getUrl(): String

    abstract fun createHeaders(): HashMap<String, Any?>

    abstract fun createBody(): P

    abstract fun getInterceptor(): Interceptor?

    abstract fun getTimeout(): Long
}
