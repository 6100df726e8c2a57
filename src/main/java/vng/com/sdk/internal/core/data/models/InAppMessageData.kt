/*
 * Wraps one in-app message event that Gson parses from the keys op, d, ttl and iat, and makes it
 * Parcelable. The optional message is parcelled behind an int presence marker and delegated to
 * InAppMessageModel's own writer and creator, so this layout nests the model's layout inside it.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InAppMessageData(
    @SerializedName("op")
    val eventType: Int,
    @SerializedName("d")
    val eventData: InAppMessageModel?,
    @SerializedName("ttl")
    val ttl: Long,
    @SerializedName("iat")
    val iat: Long
) : ModelInfoImpl() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessageData> = InAppMessageDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(eventType)
            // A 0 or 1 marker comes before the message so the creator knows whether
            // InAppMessageModel fields follow, since a null message writes nothing.
            if (eventData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                eventData.writeToParcel(this, flags)
            }
            writeLong(ttl)
            writeLong(iat)
        }
    }

    class InAppMessageDataCreator : Parcelable.Creator<InAppMessageData> {
        override fun createFromParcel(parcel: Parcel): InAppMessageData {
            // Named arguments are evaluated in the order written, which matches the write order:
            // eventType, the marker, the optional model, then ttl and iat.
            return InAppMessageData(
                eventType = parcel.readInt(),
                eventData = if (parcel.readInt() == 0) null else InAppMessageModel.CREATOR.createFromParcel(parcel),
                ttl = parcel.readLong(),
                iat = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<InAppMessageData?> {
            return arrayOfNulls(size)
        }
    }

}
