/*
 * Holds a show flag and an optional notify text, and passes them through a Parcel with a
 * hand-written Parcelable whose write order and read order match.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Notify(
    @SerializedName("show") var show: Boolean = false,
    @SerializedName("notify") var notify: String? = null
) : ModelInfoImpl() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notify> = NotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // compareTo(false) stores the flag as an int, so true gives 1 and false gives 0. The
        // creator reads any non-zero value back as true.
        dest.writeInt(this.show.compareTo(false))
        dest.writeString(this.notify)
    }

    class NotifyCreator : Parcelable.Creator<Notify> {
        override fun createFromParcel(source: Parcel): Notify {
            return Notify(
                show = source.readInt() != 0,
                notify = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Notify?> {
            return arrayOfNulls(size)
        }
    }
}
