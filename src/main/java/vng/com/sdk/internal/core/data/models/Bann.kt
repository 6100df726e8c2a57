/*
 * Holds a ban state: a banned flag, three optional strings and a counter that defaults to 3.
 * Fields are parceled in a fixed order with no presence flags, because writeString and readString
 * carry null themselves.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Bann(

        @SerializedName(value = "banned")
        var banned: Boolean = false,

        @SerializedName(value = "notify")
        var notify: String? = null,

        @SerializedName(value = "button")
        var button: String? = null,

        @SerializedName(value = "url")
        var url: String? = null,

        @SerializedName(value = "counter")
        var counter: Int = 3
) : ModelInfoImpl() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(if (this.banned) 1 else 0)
        dest.writeString(notify)
        dest.writeString(button)
        dest.writeString(url)
        dest.writeInt(counter)

    }



    companion object CREATOR : Parcelable.Creator<Bann> {
        override fun createFromParcel(parcel: Parcel): Bann {
            // Arguments are positional, so the read order must match both the write order and the
            // constructor order: banned, notify, button, url, counter. Any non-zero int reads back
            // as true for banned.
            return Bann(parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Bann?> {
            return arrayOfNulls(size)
        }
    }

}
