/*
 * Declares FacebookEventsLogger as a qualifier annotation; it takes no arguments, so it is always
 * written bare and every use pairs with a type to form one key.
 */
package vng.com.sdk.internal.core.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Without this qualifier, a request for the type resolves to the unqualified binding.
 */
@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER
)
annotation class FacebookEventsLogger()
