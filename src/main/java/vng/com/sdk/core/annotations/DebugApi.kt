/*
 * Marker annotation for functions, classes and properties, stored in class files but not visible
 * through reflection.
 */
package vng.com.sdk.core.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class DebugApi
