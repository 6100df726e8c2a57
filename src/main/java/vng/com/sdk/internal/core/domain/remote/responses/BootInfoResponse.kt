/*
 * Holds the boot configuration reply, with one nullable object per JSON section plus a status
 * number and a force flag, and flattens it into a BootInfo through getData. The in_app_message and
 * app_inbox sections are not passed on whole. Only their show flags and the app inbox dismiss and
 * position settings reach BootInfo.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.AppInboxBootInfo
import vng.com.sdk.internal.core.data.models.Appsflyer
import vng.com.sdk.internal.core.data.models.Bann
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.InAppMessageBootInfo
import vng.com.sdk.internal.core.data.models.LocalPush
import vng.com.sdk.internal.core.data.models.LoginChannel
import vng.com.sdk.internal.core.data.models.Notify
import vng.com.sdk.internal.core.data.models.Policy13
import vng.com.sdk.internal.core.data.models.Translate

/**
 * Absent keys keep the defaults: null sections, secureAccountStatus 0 and force false.
 */
data class BootInfoResponse(
    @SerializedName(value = "bann") var bann: Bann? = null,
    @SerializedName(value = "notify") var notify: Notify? = null,
    @SerializedName(value = "local_push") var localPush: LocalPush? = null,
    @SerializedName(value = "login_channel") var loginChannel: LoginChannel? = null,
    @SerializedName(value = "appsflyer") var appsflyer: Appsflyer? = null,
    @SerializedName(value = "translate") var translate: Translate? = null,
    @SerializedName(value = "vn_policy_13") var policy13: Policy13? = null,
    @SerializedName(value = "secure_account_status") var secureAccountStatus: Int = 0,
    @SerializedName(value = "in_app_message") var inAppMessageBootInfo: InAppMessageBootInfo? = null,
    @SerializedName(value = "app_inbox") var appInboxBootInfo: AppInboxBootInfo? = null,
    @SerializedName(value = "force") var force: Boolean = false,
) : BaseResponse<BootInfo>() {

    /**
     * Always succeeds whatever returnCode holds, so a body without a code still counts as success
     * even though it keeps the default -1000.
     */
    override fun isSuccess(): Boolean = true

    override fun getData(): BootInfo {
        // Each nested object is null when its key is absent. A missing in_app_message or app_inbox
        // gives false for its flag, and a missing app_inbox gives null dismissConfig and
        // defaultPosition.
        return BootInfo(
            bann = bann,
            notify = notify,
            localPush = localPush,
            loginChannel = loginChannel,
            appsflyer = appsflyer,
            translate = translate,
            policy13 = policy13,
            secureAccountStatus = secureAccountStatus,
            isShowInAppMessage = inAppMessageBootInfo?.isShow ?: false,
            isShowAppInbox = appInboxBootInfo?.isShow ?: false,
            dismissConfig = appInboxBootInfo?.dismissConfig,
            defaultPosition = appInboxBootInfo?.defaultPosition,
            force = force
        )
    }
}
