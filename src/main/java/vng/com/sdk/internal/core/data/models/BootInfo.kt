/*
 * Gathers the boot configuration, nesting the ban, notice, local push, login channel, Appsflyer,
 * translation and policy models beside scalar flags, filled by Gson from the listed keys.
 * writeToParcel flattens the whole tree into one parcel. Each nullable child is a 0/1 presence
 * flag followed by that child's own writeToParcel output, and scalars are written directly.
 * CREATOR.createFromParcel replays that sequence and hands the same parcel to each child's
 * creator, so the write order, the read order and the constructor parameter order must stay in
 * lockstep.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

/**
 * updateDate defaults to the clock time at construction and isFromRequest defaults to true. Both
 * travel through the parcel, so a rebuilt copy keeps the sender's values rather than taking fresh
 * defaults.
 */
class BootInfo(
        @SerializedName(value = "bann")
        var bann: Bann? = null,

        @SerializedName(value = "notify")
        var notify: Notify? = null,

        @SerializedName(value = "local_push")
        var localPush: LocalPush? = null,

        @SerializedName(value = "login_channel")
        var loginChannel: LoginChannel? = null,

        @SerializedName(value = "appsflyer")
        var appsflyer: Appsflyer? = null,

        @SerializedName(value = "translate")
        var translate: Translate? = null,

        @SerializedName(value = "updateDate")
        var updateDate: Long = System.currentTimeMillis(),

        @SerializedName(value = "vn_policy_13")
        var policy13: Policy13? = null,

        @SerializedName(value = "secure_account_status")
        var secureAccountStatus: Int = 0,

        @SerializedName(value = "is_show_in_app_message")
        var isShowInAppMessage: Boolean = false,

        @SerializedName(value = "is_show_app_inbox")
        var isShowAppInbox: Boolean = false,

        @SerializedName(value = "dismiss_config")
        var dismissConfig: DismissConfig? = null,

        @SerializedName(value = "default_position")
        var defaultPosition: EventButtonPosition? = null,

        @SerializedName(value = "force")
        var force: Boolean = false,

        @SerializedName(value = "is_from_request")
        @GsonSkip
        var isFromRequest: Boolean = true

) : ModelInfoImpl() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {

            // Each nested model writes into this same parcel right after its flag, so the flag
            // must come first for the reader to know whether that child's fields follow.
            if (bann == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bann!!.writeToParcel(this, flags)
            }

            if (notify == null) {
                writeInt(0)
            } else {
                writeInt(1)
                notify!!.writeToParcel(this, flags)
            }

            if (localPush == null) {
                writeInt(0)
            } else {
                writeInt(1)
                localPush!!.writeToParcel(this, flags)
            }

            if (loginChannel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                loginChannel!!.writeToParcel(this, flags)
            }

            if (appsflyer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                appsflyer!!.writeToParcel(this, flags)
            }

            if (translate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                translate!!.writeToParcel(this, flags)
            }

            // updateDate is a non-null long, so it has no flag. It sits between translate and
            // policy13, and the reader takes it at the same slot.
            writeLong(updateDate)

            if (policy13 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                policy13!!.writeToParcel(this, flags)
            }

            writeInt(secureAccountStatus)
            writeInt(if (isShowInAppMessage) 1 else 0)
            writeInt(if (isShowAppInbox) 1 else 0)

            if (dismissConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Inside apply, parcel and this are the same object, so the child writes into the
                // shared parcel either way.
                dismissConfig!!.writeToParcel(parcel, flags)
            }

            if (defaultPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // EventButtonPosition is stored by name and rebuilt with valueOf, so the name must
                // match an existing constant.
                writeString(defaultPosition!!.name)
            }

            // force and isFromRequest are the last two ints; a new field has to be appended to
            // both this method and createFromParcel at matching positions.
            writeInt(if (force) 1 else 0)

            writeInt(if (isFromRequest) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BootInfo> {
            override fun createFromParcel(parcel: Parcel): BootInfo {
                // Arguments are positional and evaluated left to right, so each read lines up with
                // the constructor parameter at the same index. Swapping the tenth and eleventh
                // lines would still compile but would exchange isShowInAppMessage and
                // isShowAppInbox.
                return BootInfo(
                        if (parcel.readInt() == 0) null else Bann.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Notify.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else LocalPush.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else LoginChannel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Appsflyer.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Translate.CREATOR.createFromParcel(parcel),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else Policy13.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else DismissConfig.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else EventButtonPosition.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BootInfo?> = arrayOfNulls(size)
        }
    }
}
