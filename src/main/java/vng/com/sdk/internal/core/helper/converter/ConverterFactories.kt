/*
 * Builds one Retrofit converter factory that tries scalar text conversion first and Gson second,
 * in both directions, so String bodies pass through untouched and other types become JSON.
 */
package vng.com.sdk.internal.core.helper.converter

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Services answer with the raw body as a String; JSON bodies (maps and lists) are written with the
 * SDK's Gson.
 */
object ConverterFactories {
    /**
     * The order matters: the Gson factory accepts every type, so if it came first no body would
     * ever be read as a raw String.
     */
    fun create(gson: Gson): Converter.Factory = object : Converter.Factory() {
        private val scalars = ScalarsConverterFactory.create()
        private val json = GsonConverterFactory.create(gson)

        // The scalars factory returns null for types other than String, primitives and their boxed
        // forms, and only then does the given Gson parse the body.
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            scalars.responseBodyConverter(type, annotations, retrofit)
                ?: json.responseBodyConverter(type, annotations, retrofit)

        // Parameters of String or primitive type go out as plain text; anything else, such as a
        // map or list, is written as JSON with the SDK's Gson.
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            scalars.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
                ?: json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
