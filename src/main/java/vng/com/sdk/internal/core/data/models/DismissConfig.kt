/*
 * Holds whether a confirmation popup is shown on dismiss, read from JSON key show_confirm_popup
 * and passed through Parcels as a single int.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DismissConfig(
    @SerializedName("show_confirm_popup")
    var showConfirmPopup: Boolean = false,
) : ModelInfoImpl(), Parcelable {
    override fun describeContents() = 0
    override fun toString() = "DismissConfig(isShowConfirmPopup=${showConfirmPopup})"
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (showConfirmPopup) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DismissConfig> {
        override fun createFromParcel(parcel: Parcel): DismissConfig {
            return DismissConfig(
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DismissConfig?> {
            return arrayOfNulls(size)
        }

    }
}
