/*
 * Carries secure-session details as seven nullable properties and moves them through an Android
 * Parcel. writeToParcel writes them in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order by constructor position. Adding, removing or reordering a property
 * therefore means changing both places together.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

class SecureInfo(
    var secureSessionID: String? = null,
    var secureChannels: MutableList<String>? = null,
    var name: String? = null,
    var loginType: String? = null,
    var expired: String? = null,
    var needVerifyOTP: String? = null,
    var status: String? = null
) : ModelInfoImpl() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secureSessionID)
        // A null list is written as a null marker, which createStringArrayList on the reading side
        // turns back into null rather than an empty list.
        parcel.writeStringList(secureChannels)
        parcel.writeString(name)
        parcel.writeString(loginType)
        parcel.writeString(expired)
        parcel.writeString(needVerifyOTP)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecureInfo> {
        override fun createFromParcel(parcel: Parcel): SecureInfo {
            return SecureInfo(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SecureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
