/*
 * Keeps an AlertDialog's window in step with configuration changes. Registered as
 * ComponentCallbacks, it passes each new Configuration to the window from the provider lambda and
 * re-applies the fixed dialog width.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.app.AlertDialog
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.WindowManager
import vng.com.sdk.internal.core.helper.DisplayConstants

class AlertDialogConfigListener(private val dialogProvider: () -> AlertDialog?): ComponentCallbacks {

    /**
     * The provider is called for each step, so a dialog that is still null or has no window is
     * skipped without error.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            // Notify the dialog window about configuration changes
            dialogProvider()?.window?.onConfigurationChanged(newConfig)
            // Re-apply the dialog width
            dialogProvider()?.window?.setLayout(DisplayConstants.landscapeValue, WindowManager.LayoutParams.WRAP_CONTENT)
        } catch (ex: Throwable) {
            ex.logIfDebug()
        }
    }

    override fun onLowMemory() {}
}
