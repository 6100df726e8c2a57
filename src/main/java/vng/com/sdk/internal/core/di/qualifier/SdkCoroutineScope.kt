/*
 * Declares SdkCoroutineScope, a javax.inject qualifier; Dagger allows at most one qualifier per
 * injection site, so it cannot be combined with another there.
 */
package vng.com.sdk.internal.core.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Accessor targets let Kotlin property getters and setters carry this qualifier too.
 */
@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER
)
annotation class SdkCoroutineScope()
