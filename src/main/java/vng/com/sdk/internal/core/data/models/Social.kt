/*
 * Maps the config keys named in @SerializedName through Gson and parcels the four values by hand
 * as nullable strings, each in its own slot.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A social login's settings in the game config: its app id, client id and client token, and the secret that signs its requests.
 */
class Social(
    @SerializedName("appID") val appId: String? = null,
    @SerializedName("clientID") val clientId: String? = null,
    @SerializedName("clientToken") val clientToken: String? = null,
    @SerializedName("secretKey") val secretKey: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(clientId)
        dest.writeString(clientToken)
        dest.writeString(secretKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Social> {
            // Argument order must follow the writes (appId, clientId, clientToken, secretKey); a
            // swap would silently exchange values, since all four are strings.
            override fun createFromParcel(parcel: Parcel): Social = Social(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Social?> = arrayOfNulls(size)
        }
    }
}
