/*
 * Dagger map key that tags each BaseViewModel provider with its class, forming the map that
 * ViewModelFactory searches when a screen asks for a view model.
 */
package vng.com.sdk.internal.core.di

import dagger.MapKey
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass
import vng.com.sdk.internal.core.ui.base.BaseViewModel

@MustBeDocumented
@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class ViewModelKey(val value: KClass<out BaseViewModel>)
