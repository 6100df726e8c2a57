/*
 * Carries boot-time inbox settings: a visibility flag, an optional dismiss configuration and an
 * optional default button position, parsed by Gson and moved as a Parcelable. The boolean is
 * written as an int. Each nullable field gets a 0/1 presence flag and, only when the flag is 1,
 * its value. createFromParcel reads that same sequence in constructor argument order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.EventButtonPosition

data class AppInboxBootInfo(
        @SerializedName(value = "show")
        var isShow: Boolean = false,

        @SerializedName(value = "dismiss_config")
        var dismissConfig: DismissConfig? = null,

        @SerializedName(value = "default_position")
        var defaultPosition: EventButtonPosition? = null): ModelInfoImpl() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if (isShow) 1 else 0)

            if (dismissConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dismissConfig!!.writeToParcel(parcel, flags)
            }

            if (defaultPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum is stored by name and read back with valueOf, so the name must still
                // match a EventButtonPosition constant.
                writeString(defaultPosition!!.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppInboxBootInfo> {
            // Named arguments are evaluated in the order written, which matches the write order
            // here; readString()!! throws if the position flag was 1 but no string follows.
            override fun createFromParcel(parcel: Parcel): AppInboxBootInfo = AppInboxBootInfo(
                    isShow = parcel.readInt() != 0,
                    dismissConfig = if (parcel.readInt() == 0) null else DismissConfig.CREATOR.createFromParcel(parcel),
                    defaultPosition = if (parcel.readInt() == 0) null else EventButtonPosition.valueOf(parcel.readString()!!)
                    )

            override fun newArray(size: Int): Array<AppInboxBootInfo?> = arrayOfNulls(size)
        }
    }
}
