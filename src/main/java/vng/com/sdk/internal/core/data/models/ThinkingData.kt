/*
 * Holds an app ID and a server URL, both optional, which Gson reads from the appID and serverURL
 * keys; both are parcelled as two strings in that order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ThinkingData(

    @SerializedName(value = "appID")
    val appID: String? = null,

    @SerializedName(value = "serverURL")
    val serverURL: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appID)
        writeString(serverURL)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThinkingData> = object : Parcelable.Creator<ThinkingData> {
            // Reads appID before serverURL to match writeToParcel; any null written there comes
            // back as null.
            override fun createFromParcel(source: Parcel): ThinkingData = ThinkingData(
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<ThinkingData?> = arrayOfNulls(size)
        }
    }
}
