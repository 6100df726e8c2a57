/*
 * Dagger map key that tags each SocialHost provider with its handler class, which builds the map
 * that SocialFactoryImpl searches by assignability.
 */
package vng.com.sdk.internal.core.di

import dagger.MapKey
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass
import vng.com.sdk.internal.core.social.interfaces.SocialHost

@MustBeDocumented
@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
internal annotation class SocialKey(val value: KClass<out SocialHost>)
