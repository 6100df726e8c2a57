/*
 * Declares FirebaseAnalyticsInstance, a javax.inject qualifier with RUNTIME retention; @Target
 * limits it to fields, parameters, functions and property accessors.
 */
package vng.com.sdk.internal.core.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Has no members, so every use of this qualifier denotes the same key.
 */
@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER
)
annotation class FirebaseAnalyticsInstance()
