/*
 * Declares AppContext as a javax.inject qualifier; its target list has no CLASS or TYPE entry, so
 * it goes on injection sites and providers, not on classes.
 */
package vng.com.sdk.internal.core.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks one of several bindings of the same type so Dagger keeps them apart.
 */
@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER
)
annotation class AppContext()
