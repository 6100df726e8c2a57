/*
 * Pairs CleverTap's InAppNotificationButtonListener contract, left for subclasses, with an
 * optional listener field that stays null until set.
 */
package vng.com.sdk.internal.core.interfaces

import com.clevertap.android.sdk.InAppNotificationButtonListener
import vng.com.sdk.core.interfaces.CleverTapInAppNotificationButtonListener

internal abstract class InAppButtonListenerBridge : InAppNotificationButtonListener {
    var listener: CleverTapInAppNotificationButtonListener? = null
}
