/*
 * Declares a scope annotation that is kept at runtime, so reflection can read it.
 */
package vng.com.sdk.internal.core.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeScope
