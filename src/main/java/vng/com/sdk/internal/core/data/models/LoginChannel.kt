/*
 * Holds a list of login channel entries and an optional support block, filled from JSON under the
 * given field names and passed between Android components as a Parcel. writeToParcel and
 * LoginChannelCreator.createFromParcel must mirror each other: a 0/1 presence flag comes before
 * each nullable field, and the list also writes its size before its items.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LoginChannel(
    @SerializedName("list")
    var loginChannels: MutableList<ItemData>? = null,

    @SerializedName("support")
    var support: Support? = null
) : ModelInfoImpl() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks a null list, while 1 is followed by the size and then each item, so a list of
        // 3 writes 1, 3 and three items.
        if (loginChannels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(loginChannels!!.size)
            for (i in loginChannels!!) {
                i.writeToParcel(dest, flags)
            }
        }
        if (support == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            support!!.writeToParcel(dest, flags)
        }
    }

    class LoginChannelCreator : Parcelable.Creator<LoginChannel> {
        override fun createFromParcel(source: Parcel): LoginChannel {
            // Reads in the same order as writeToParcel, and an empty list comes back as an empty
            // ArrayList rather than null.
            return LoginChannel(
                if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<ItemData>(size).apply {
                        repeat(size) {
                            add(ItemData.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                if (source.readInt() != 0) Support.CREATOR.createFromParcel(source) else null
            )
        }
        override fun newArray(size: Int): Array<LoginChannel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LoginChannelCreator()
    }
}
