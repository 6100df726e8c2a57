/*
 * Keeps the IPInfo country result in an encrypted GameConfig data store, the same kind of store
 * BootInfoExecutor uses for bootInfo: load returns the config's country field, which may be null,
 * and store writes a new value through an update of the whole config.
 */
package vng.com.sdk.internal.core.data.local.executors

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.local.CountryLocalSource
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync

open class IpInfoExecutor(
    val gameConfig: EncryptedDataStoreSerializer<GameConfig>,
) : CountryLocalSource() {
    override suspend fun load(): IPInfo? = gameConfig.getDataStoreNonBlocking().country

    override suspend fun store(data: IPInfo) {
        // Changes only country and leaves the other GameConfig fields as stored.
        gameConfig.updateDataStoreAsync { it.apply { country = data } }
    }
}
