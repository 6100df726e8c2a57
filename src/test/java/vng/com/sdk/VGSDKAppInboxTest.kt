/*
 * Checks that opening the app inbox with the CleverTap provider hooks the SDK into CleverTap's
 * click reporting. A message tap reported to the default CleverTap instance reaches the game's
 * VGSDKCleverTapInboxListener with the message's id. The test uses no screen: it drives the
 * instance's messageDidClick callback directly.
 */
package vng.com.sdk

import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.core.data.models.VGSDKAppInboxCleverTapProvider
import vng.com.sdk.core.data.models.VGSDKAppInboxCleverTapStyle
import vng.com.sdk.core.data.models.VGSDKCleverTapInboxListener
import vng.com.sdk.core.data.models.VGSDKCleverTapInboxMessage
import vng.com.sdk.core.data.models.VGSDKCleverTapInboxMessageContent
import vng.com.sdk.internal.core.SdkCore

@RunWith(RobolectricTestRunner::class)
class VGSDKAppInboxTest {
    @Test
    fun openHandsTheInboxToCleverTapWhoseMessageTapsReachTheGame() {
        val app = RuntimeEnvironment.getApplication()
        SdkCore.initialize(app, false)
        val clicked = mutableListOf<String>()
        // The style values only need to be accepted here. The test asserts nothing about how the
        // inbox looks.
        VGSDKAppInbox.open(VGSDKAppInboxCleverTapProvider(VGSDKAppInboxCleverTapStyle(title = "Inbox", bgColor = "#fff")),
            object : VGSDKCleverTapInboxListener {
                override fun onItemClicked(
                    message: VGSDKCleverTapInboxMessage, messageContent: VGSDKCleverTapInboxMessageContent,
                    buttonDataPayload: HashMap<String, String>?,
                ) {
                    // Records the id the SDK copied into its own message model, so the assertion
                    // shows it came from the CleverTap message.
                    clicked.add(message.data.messageId)
                }
            })

        // A tap in CleverTap's inbox screen, as it reports one to the CleverTap instance.
        val message = CTInboxMessage(JSONObject("""{"id":"ct-1","msg":{"type":"simple","content":[{"title":{"text":"Hi"}}]}}"""))
        // The arguments other than the message are empty or placeholder values. The forwarding
        // must work from the message alone.
        CleverTapAPI.getDefaultInstance(app)!!.messageDidClick(null, 0, message, Bundle(), null, -1)
        // Exactly one click, with the id "ct-1" from the JSON. This shows the listener ran once
        // and the id was carried through.
        assertEquals(listOf("ct-1"), clicked)
    }
}
