/*
 * Wraps one session ID, which Gson fills from the secureSessionID key and which is parcelled as a
 * single string.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class SecureSessionInfo(
    @SerializedName(value = "secureSessionID")
    var secureSessionID: String = ""
) : ModelInfoImpl() {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(secureSessionID)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecureSessionInfo> =
            object : Parcelable.Creator<SecureSessionInfo> {
                // The !! holds for parcels written by writeToParcel, which always writes the
                // non-null property; a null string at this position would throw.
                override fun createFromParcel(source: Parcel): SecureSessionInfo =
                    SecureSessionInfo(source.readString()!!)

                override fun newArray(size: Int): Array<SecureSessionInfo?> = arrayOfNulls(size)
            }
    }
}
