/*
 * Dagger subcomponent built with no inputs; inject fills the @Inject members of a
 * BaseUserMigration from bindings of this subcomponent and its parent.
 */
package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
import vng.com.sdk.internal.core.migration.base.BaseUserMigration

/** Injects the services that run outside a screen: the migration of the older SDK's stored users. */
@Subcomponent
internal interface ServiceSubcomponent {
    @Subcomponent.Builder
    interface ServiceSubcomponentBuilder {
        fun build(): ServiceSubcomponent
    }

    fun inject(migration: BaseUserMigration)
}
