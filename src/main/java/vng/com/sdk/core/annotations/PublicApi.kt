/*
 * Marker annotation for functions and classes, stored in class files but not visible through
 * reflection.
 */
package vng.com.sdk.core.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class PublicApi
