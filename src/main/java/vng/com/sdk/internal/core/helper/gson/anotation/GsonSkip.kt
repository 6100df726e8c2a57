/*
 * Runtime field annotation, and AnnotationExclusionStrategy makes Gson skip any field that carries
 * it.
 */
package vng.com.sdk.internal.core.helper.gson.anotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonSkip
