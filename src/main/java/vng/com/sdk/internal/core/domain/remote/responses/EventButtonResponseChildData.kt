/*
 * Describes one button entry from the event-button JSON and moves it through an Android Parcel.
 * writeToParcel writes the strings, the index and show (as 1 or 0) in field order, and writes each
 * nullable Int as a presence flag followed by its value when there is one. createFromParcel reads
 * everything back in exactly that order, so adding or reordering a field needs the same change in
 * both methods.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class EventButtonResponseChildData(
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_reddot") val imageRedDot: String? = null,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("link") val link: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("show") val show: Boolean = false,
    @SerializedName("static_version") val staticVersion: Int? = null,
    @SerializedName("timestamp") val timestamp: Int? = null
) : ModelInfoImpl() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(imageRedDot)
        dest.writeInt(index)
        dest.writeString(link)
        dest.writeString(name)
        dest.writeInt(if (show) 1 else 0)
        // The flag keeps null distinct from zero: null writes only 0, while a value of 5 writes 1
        // and then 5.
        if (staticVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(staticVersion)
        }
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timestamp)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventButtonResponseChildData> {
        override fun createFromParcel(parcel: Parcel): EventButtonResponseChildData {
            // Each nullable read depends on left-to-right argument evaluation: the flag is read
            // first, and the value is read only when the flag is non-zero.
            return EventButtonResponseChildData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EventButtonResponseChildData?> {
            return arrayOfNulls(size)
        }
    }
}
