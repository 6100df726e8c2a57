package vng.com.sdk.core.interfaces

import java.util.HashMap
import vng.com.sdk.internal.core.data.models.DataContainer
import vng.com.sdk.internal.core.data.models.DataHolder

/**
 * Message and Content are bound to the SDK's DataHolder and DataContainer models.
 */
interface VGSDKAppInboxListener<Message : DataHolder<*>, Content : DataContainer<*>> {
    /**
     * Sự kiện khách bấm vào message trong hộp thư
     * @param message data của 1 message
     * @param messageContent data content của message
     * @param buttonDataPayload: Payload để xử lý riêng cho từng button
     */
    fun onItemClicked(
        message: Message,
        messageContent: Content,
        buttonDataPayload: HashMap<String, String>?
    )
}
