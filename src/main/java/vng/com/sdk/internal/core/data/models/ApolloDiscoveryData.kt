/*
 * Holds a token, a list of server strings and an optional in-app message, as parsed from JSON. The
 * parcel layout is the token, then the string list, then a 0 or 1 marker followed by the message
 * when the marker is 1.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApolloDiscoveryData(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("servers")
    val lstServers: List<String>? = null,

    @SerializedName("inappmessage")
    val inAppMessageModel: InAppMessageModel? = null
) : ModelInfoImpl(), Parcelable {
    /**
     * The argument order must match the write order: token, servers, then the message marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.run {
            // A marker of 0 means no message was written, so nothing more is read.
            when (readInt()) {
                0 -> null
                else -> InAppMessageModel.CREATOR.createFromParcel(this)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(token)
        // A null list written here comes back as null from createStringArrayList.
        parcel.writeStringList(lstServers)
        // run calls the message's own writeToParcel after the 1 marker. When the message is null,
        // the elvis writes 0 instead.
        inAppMessageModel?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApolloDiscoveryData> {
        override fun createFromParcel(parcel: Parcel): ApolloDiscoveryData {
            return ApolloDiscoveryData(parcel)
        }

        override fun newArray(size: Int): Array<ApolloDiscoveryData?> {
            return arrayOfNulls(size)
        }
    }
}
