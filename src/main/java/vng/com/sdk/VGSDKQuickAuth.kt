package vng.com.sdk

import kotlin.jvm.JvmStatic
import vng.com.sdk.core.interfaces.VGSDKAuthenticationListener

/**
 * This object is used for Quick Login.
 */
object VGSDKQuickAuth {

    /**
     * Displays a Quick Login form.
     *
     * @param listener Provides listener implementation to get login results. It should be [VGSDKAuthenticationListener].
     *
     * @see VGSDKAuthenticationListener
     *
     */
    @JvmStatic
    fun showLogin(listener: VGSDKAuthenticationListener) {
        // Unlike the other facades, Quick Login calls go through PASS rather than SdkCore.getInstance().
        PASS.showQuickLoginForm(listener)
    }

    /**
     * Displays a Quick Login Channel selection form.
     *
     * @param listener Provides listener implementation to get login results. It should be [VGSDKAuthenticationListener].
     *
     * @see VGSDKAuthenticationListener
     *
     */
    @JvmStatic
    fun showChannelSelection(listener: VGSDKAuthenticationListener) {
        // The listener receives the result of the channel chosen on this form.
        PASS.showQuickLoginChannelForm(listener)
    }

    /**
     * Allows user to play the game as guest with no logged in.
     *
     * @param listener Provides listener implementation to get login results. It should be [VGSDKAuthenticationListener].
     *
     * @see VGSDKAuthenticationListener
     *
     */
    @JvmStatic
    fun playAsGuest(listener: VGSDKAuthenticationListener){
        PASS.quickLoginPlayAsGuest(listener)
    }
}
