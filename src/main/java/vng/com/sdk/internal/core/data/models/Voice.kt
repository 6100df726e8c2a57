/*
 * Carries a voice app id and key, read from the JSON names "appID" and "key". The two values cross
 * Android Parcels through hand-written parcel methods.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Voice(
    @SerializedName("appID") val appId: String? = null,
    @SerializedName("key") val key: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, appId then key, must match the read order in createFromParcel, or the two
     * values swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(appId)
            writeString(key)
        }
    }

    class VoiceCreator : Parcelable.Creator<Voice> {
        override fun createFromParcel(parcel: Parcel): Voice = with(parcel) { Voice(readString(), readString()) }

        override fun newArray(size: Int): Array<Voice?> = arrayOfNulls<Voice?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Voice> = VoiceCreator()
    }
}
