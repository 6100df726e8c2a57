/*
 * Callback contract for support center closing, VGSDKError failures, and actions carrying a map
 * payload.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.VGSDKError

public interface VGSDKSupportCenterListener {
    public fun onClosed();
    public fun onError(error: VGSDKError);
    public fun onAction(payload: Map<String?, Any>)
}
