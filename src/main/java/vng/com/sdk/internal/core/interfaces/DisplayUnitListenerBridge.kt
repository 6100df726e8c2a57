/*
 * Pairs CleverTap's DisplayUnitListener contract, left for subclasses, with an optional listener
 * field that stays null until set.
 */
package vng.com.sdk.internal.core.interfaces

import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import vng.com.sdk.core.interfaces.CleverTapDisplayUnitListener

internal abstract class DisplayUnitListenerBridge : DisplayUnitListener {
    var listener: CleverTapDisplayUnitListener? = null
}
