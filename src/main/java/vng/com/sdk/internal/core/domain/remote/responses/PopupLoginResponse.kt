/*
 * Login-popup reply: isSuccess returns true whatever the content, and getData wraps the notify
 * text and the show flag in a PopupLogin.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.PopupLogin

data class PopupLoginResponse (
    @SerializedName("notify")
    val notify: String? = null,
    @SerializedName("show")
    val show: Boolean = false
) : BaseResponse<PopupLogin>() {

    override fun isSuccess(): Boolean = true

    override fun getData(): PopupLogin {
        return PopupLogin(notify, show)
    }
}
