/*
 * Declares SdkPreferences as a qualifier; Dagger tells qualifiers apart by annotation class, so
 * the same type under two different qualifiers forms two separate keys.
 */
package vng.com.sdk.internal.core.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * A binding and its injection point must both carry this qualifier to match.
 */
@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER
)
annotation class SdkPreferences()
