/*
 * Supplies the support screen with support items read from the stored game config, returning null
 * when the boot info, login channel or support section is absent.
 */
package vng.com.sdk.internal.core.ui.fragments.login.support

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

internal class SupportViewModel @Inject constructor(
    val gameConfig: EncryptedDataStoreSerializer<GameConfig>,
) : LoadingViewModel() {

    fun getSupportItems(): List<ItemData>? = gameConfig.getConfig2().bootInfo?.loginChannel?.support?.supports
}
