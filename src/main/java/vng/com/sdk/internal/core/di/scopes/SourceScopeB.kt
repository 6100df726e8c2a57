/*
 * Module-internal scope annotation with source retention, so compiled classes do not carry it.
 */
package vng.com.sdk.internal.core.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
internal annotation class SourceScopeB
