/*
 * Hands each request unchanged to the next OkHttp chain link and returns the response it gets
 * back.
 */
package vng.com.sdk.internal.core.domain.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor a request gets when it needs nothing of its own: the call goes out unchanged.
 */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
