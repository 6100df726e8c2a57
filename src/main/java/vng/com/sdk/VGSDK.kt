package vng.com.sdk

import kotlin.jvm.JvmStatic
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.SdkCore

/**
 * This object is used to call SDK functions.
 *
 */
object VGSDK {

    /**
     * Pass the game-related info to the SDK.
     *
     * @param gameContext Game context info configured represented by [VGSDKGameContext]
     */
    @JvmStatic
    fun setGameContext(gameContext: VGSDKGameContext) {
        // Forwards to SdkCore.getInstance(); this object keeps no copy of the game context.
        SdkCore.getInstance().setGameContext(gameContext)
    }
}
