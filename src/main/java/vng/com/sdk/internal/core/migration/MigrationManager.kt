/*
 * Singleton facade over UserMigrator. migrate passes its completion callback straight through, and
 * migrationStatus re-reads the migrator's migrationState on every access.
 */
package vng.com.sdk.internal.core.migration

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.SharedFlow

@Singleton
class MigrationManager @Inject constructor(
    private val userMigrator: UserMigrator
) {
    val migrationStatus: SharedFlow<Boolean> get() = userMigrator.migrationState

    fun migrate(completion: () -> Unit) {
        userMigrator.migrate(completion)
    }
}
