/*
 * Describes a translation setting: a ChannelPrivacy type, a tracklog flag and three optional
 * strings for the URL, the object path and the result path. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Translate(
    @SerializedName(value = "type")
    var type: ChannelPrivacy? = null,
    @SerializedName(value = "tracklog")
    var tracklog: Boolean = false,
    @SerializedName(value = "url")
    var url: String? = null,
    @SerializedName(value = "object_path")
    var objectPath: String? = null,
    @SerializedName(value = "result_path")
    var resultPath: String? = null,
) : ModelInfoImpl() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag before the enum name
        parcel.writeInt(if (type == null) 0 else 1)
        // The name is written only when type is non-null, so the reader checks the flag before
        // reading a string. The name must match a ChannelPrivacy constant, or valueOf throws on
        // read.
        type?.run { parcel.writeString(this.name) }
        // The boolean is stored as an int and read back as true for any non-zero value.
        parcel.writeInt(if (tracklog) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(objectPath)
        parcel.writeString(resultPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Translate> {
        override fun createFromParcel(parcel: Parcel): Translate {
            return Translate(
                if (parcel.readInt() == 0) null else ChannelPrivacy.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Translate?> {
            return arrayOfNulls(size)
        }
    }
}
