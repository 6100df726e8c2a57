/*
 * Abstract callback for loaded CleverTap display units; the companion holds one shared bridge
 * object, created only when the CleverTap API class is present at runtime and null otherwise.
 */
package vng.com.sdk.core.interfaces

import android.util.Log
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import java.util.ArrayList
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.interfaces.DisplayUnitListenerBridge

abstract class CleverTapDisplayUnitListener {

    companion object {
        /**
         * Declared as Any?, so callers must cast it before use; the bridge logs the units and
         * forwards them to the bridge's own listener property, doing nothing when that is unset.
         */
        internal val listener: Any? = if ("com.clevertap.android.sdk.CleverTapAPI".classExists()) {
            object : DisplayUnitListenerBridge() {
                override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
                    Log.v("CleverTap", "onDisplayUnitsLoaded $units")
                    this.listener?.onDisplayUnitsLoaded(units)
                }
            }
        } else null
    }

    abstract fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?)
}
