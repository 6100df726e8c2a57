/*
 * A base class that pairs a fixed style with a listener; apply stores the listener before calling
 * the subclass's applyInternal.
 */
package vng.com.sdk.internal.core.data.models

import vng.com.sdk.core.interfaces.VGSDKAppInboxListener

abstract class AppInboxBinder<S : VGSDKAppInboxStyle, L : VGSDKAppInboxListener<*, *>>(
    val style: S
) {

    var listener: L? = null

    internal fun apply(listener: L) {
        this.listener = listener
        applyInternal()
    }

    internal abstract fun applyInternal()
}
