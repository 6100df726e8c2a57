/*
 * Builds the SDK's Gson instances once, a compact one and a pretty-printing one, and wraps parsing
 * so that callers get null rather than an exception.
 */
package vng.com.sdk.internal.core.helper.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import vng.com.sdk.internal.core.helper.gson.adapter.AnnotationExclusionStrategy

/**
 * The SDK's one Gson setup: fields marked @GsonSkip are left out. fromJson gives null instead of
 * throwing when the text is null or does not parse.
 */
object GsonUtils {
    private val gson: Gson = GsonBuilder().setExclusionStrategies(AnnotationExclusionStrategy()).create()
    private val prettyGson: Gson = gson.newBuilder().setPrettyPrinting().create()

    fun gson(): Gson = gson

    fun toJson(value: Any?): String = gson.toJson(value)

    fun toJsonPretty(value: Any?): String = prettyGson.toJson(value)

    /**
     * The Class is passed on as a Type, so both overloads share the same null and error handling.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = fromJson(json, clazz as Type)

    fun <T> fromJson(json: String?, type: Type): T? =
        try {
            // A null json skips parsing. Gson's parse errors, such as JsonSyntaxException, are
            // RuntimeExceptions, so malformed text ends up as null below.
            json?.let { gson.fromJson<T>(it, type) }
        } catch (e: RuntimeException) {
            null
        }
}
