/*
 * Holds the in-app message screen's state: whether it came from the app inbox and which message to
 * show. restoreState reads both from the SavedStateHandle and calls showLoading when no message
 * was saved. The setters and getters let callers fill in or read either value afterwards.
 */
package vng.com.sdk.internal.core.ui.fragments.inAppMessage

import androidx.lifecycle.SavedStateHandle
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.ui.base.LoadingViewModel
import javax.inject.Inject

internal class InAppMessageViewModel @Inject constructor() : LoadingViewModel() {
    private var isFromAppInbox: Boolean = false
    private var messageModel: InAppMessageModel? = null

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // A missing key leaves the flag false.
        isFromAppInbox = savedStateHandle["is_from_app_inbox"] ?: false
        val model: InAppMessageModel? = savedStateHandle["in_app_message_data"]
        if (model != null) {
            messageModel = model
            return
        }
        showLoading()
    }

    fun setFromAppInbox(value: Boolean) {
        isFromAppInbox = value
    }

    fun setMessageModel(model: InAppMessageModel?) {
        messageModel = model
    }

    fun getMessageModel(): InAppMessageModel? {
        return messageModel
    }

    fun isFromAppInbox(): Boolean {
        return isFromAppInbox
    }

}
