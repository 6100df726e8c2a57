/*
 * Holds one scheduled entry, a timer and optional content, read from JSON and parcelled as a long
 * followed by a string.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocalPushData(
        @SerializedName("timer")
        var timer: Long = -1,
        @SerializedName("content")
        var content: String? = null
) : ModelInfoImpl() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The timer defaults to -1, and the content may be null because writeString and readString
        // carry null through.
        parcel.writeLong(timer)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalPushData> {
        override fun createFromParcel(parcel: Parcel): LocalPushData {
            // Reads in writeToParcel's order, the long first and then the string.
            return LocalPushData(parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LocalPushData?> {
            return arrayOfNulls(size)
        }
    }
}
