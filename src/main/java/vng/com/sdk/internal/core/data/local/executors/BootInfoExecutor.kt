/*
 * Stores boot information in the encrypted GameConfig data store: load returns the bootInfo field
 * of the current config, and store writes a new value into it.
 */
package vng.com.sdk.internal.core.data.local.executors

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.local.BootLocalSource
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync

internal open class BootInfoExecutor(
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>,
) : BootLocalSource() {

    override suspend fun load(): BootInfo? = gameConfig.getDataStoreNonBlocking().bootInfo

    override suspend fun store(data: BootInfo) {
        // apply changes the config in place and returns it, keeping its other fields.
        gameConfig.updateDataStoreAsync { it.apply { bootInfo = data } }
    }
}
