/*
 * Connects a customer support web page in a WebView to the SDK. The injection script defines
 * window.VGSDKCSPortalCallback, which turns any non-string argument into JSON text and passes it
 * to the native object at window.__VGSDKCSPortalNative, whose onCallback is declared here.
 * onCallback parses that text as a JSON object, broadcasts the result under the action
 * "cs_portal_callback", and then hands a log map to onLog. The script must run after the native
 * object is on the window; otherwise it only logs an error and defines no callback.
 */
package vng.com.sdk.internal.core.customersupport

import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.helper.SdkLogger

internal class CustomerSupportBridge(
    private val onBroadcast: (BroadcastEvent<Map<String, Any>>, String) -> Unit,
    private val onLog: (HashMap<String, Any>) -> Unit,
) {

    companion object {
        /**
         * Must equal the window property the injection script reads, or the script finds no
         * bridge.
         */
        const val NATIVE_BRIDGE_NAME = "__VGSDKCSPortalNative"
        private const val CALLBACK_NAME = "VGSDKCSPortalCallback"

        // Exposes window.VGSDKCSPortalCallback, which forwards payloads to the native bridge as a string.
        val injectionScript: String
            get() =
                """
                (function() {
                    console.log('VGSDKCSPortal: Starting injection...');
                    var nativeBridge = window.__VGSDKCSPortalNative;
                    
                    if (nativeBridge) {
                        window.VGSDKCSPortalCallback = function(p) {
                            console.log('VGSDKCSPortal: JS called with:', p);
                            try {
                                var payload = (typeof p === 'string') ? p : JSON.stringify(p);
                                console.log('VGSDKCSPortal: Processed payload to send to Android:', payload);
                                nativeBridge.onCallback(payload);
                            } catch(e) {
                                console.error('VGSDKCSPortal: Native call failed', e);
                            }
                        };
                        console.log('VGSDKCSPortal: Injection Successful. window.VGSDKCSPortalCallback is ready.');
                    } else {
                        console.error('VGSDKCSPortal: Native bridge (__VGSDKCSPortalNative) not found in window.');
                    }
                })();
                """.trimIndent()
    }

    @JavascriptInterface
    fun onCallback(payload: String) {
        SdkLogger.debug(SdkLogger.LogType.ui, "VGSDKCSPortalCallback: Received payload from JS: $payload")

        val logData =
            try {
                val json = JSONObject(payload)
                val map = mutableMapOf<String, Any>()
                // Copies top-level keys only; for {"a":1,"b":{"c":2}} the map holds a=1 and b as a
                // JSONObject.
                json.keys().forEach { key -> map[key] = json.get(key) }
                onBroadcast(BroadcastEvent(map), "cs_portal_callback")
                null
            } catch (e: JSONException) {
                SdkLogger.error(SdkLogger.LogType.ui, "VGSDKCSPortalCallback: JSON parsing error: ${e.message}")
                val errorMap = hashMapOf<String, Any>(
                    "error_code" to "invalid_payload",
                    "error_message" to "CS portal payload must be a JSON object",
                )
                onBroadcast(BroadcastEvent(message = "invalid_payload"), "cs_portal_callback")
                errorMap
            }

        if (logData == null) onLog(hashMapOf("payload" to payload))
        else onLog(hashMapOf("payload" to logData))
    }
}
