/*
 * Holds an optional update time and an optional list of LocalPushData entries. Each is written to
 * a Parcel behind a 0 or 1 presence flag so that nulls survive the round trip, and
 * createFromParcel reads the flags back in the same order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocalPush(
        @SerializedName("update_time")
        var updateTime: Long? = null,
        @SerializedName("data")
        var data: List<LocalPushData>? = null
) : ModelInfoImpl() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime!!)
        }
        // A null list and an empty list stay distinct: null writes only 0, while an empty list
        // writes 1 and then a size of 0.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for (i in 0 until data!!.size) {
                // Entries are written inline with no class marker, so the reader rebuilds them
                // through LocalPushData.CREATOR.
                data!![i].writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalPush> {
        override fun createFromParcel(parcel: Parcel): LocalPush {
            val updateTime = if (parcel.readInt() == 0)
                null else parcel.readLong()
            val data = if (parcel.readInt() == 0)
                null else mutableListOf<LocalPushData>().apply {
                // The count is read once, when the range is built. For example, the ints 0, 1, 2
                // yield a null update time followed by two entries.
                for (i in 0 until parcel.readInt()) {
                    add(LocalPushData.CREATOR.createFromParcel(parcel))
                }
            }
            return LocalPush(updateTime, data)
        }

        override fun newArray(size: Int): Array<LocalPush?> {
            return arrayOfNulls(size)
        }
    }
}
