package vng.com.sdk

import android.content.Context
import androidx.startup.Initializer
import vng.com.sdk.internal.core.SdkCore

/**
 * Empty list, so App Startup runs no other initializer before this one.
 */
internal class PassSDKInitProvider : Initializer<Any> {
    /**
     * Initializes PassSdk at app startup, so no [Context] has to be passed in by the app.
     */

    override fun create(context: Context): Any {
        return SdkCore.initialize(context, true)
    }

    /**
     * Declares no dependencies; nothing else is guaranteed to be initialized first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
