/*
 * Field-only marker annotation, kept at runtime so reflection can see it.
 */
package vng.com.sdk.internal.core.helper.gson.anotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonFieldMarker
