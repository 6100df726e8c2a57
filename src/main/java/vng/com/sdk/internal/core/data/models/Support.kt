/*
 * Holds whether support is shown and an optional list of ItemData entries, filled by Gson and
 * parcelled by hand. writeToParcel writes the show flag as an int, then a presence flag, then the
 * count and each item. createFromParcel reads them back in exactly that order, using
 * ItemData.CREATOR for each item, so both sides must change together.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Support(
    @SerializedName("is_show")
    var isShowSupport: Boolean = false,
    @SerializedName("list")
    var supports: MutableList<ItemData>? = null
) : ModelInfoImpl() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isShowSupport) 1 else 0))
        // For two items the parcel holds the show flag, then 1, then 2, then both items. A null
        // list writes only the 0 marker and nothing after it.
        if (supports == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(supports!!.size)
            supports!!.forEach { i ->
                i.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Support> =
            object : Parcelable.Creator<Support> {
                override fun createFromParcel(source: Parcel): Support {
                    val isShowSupport = source.readInt() != 0
                    // Presence flag, then the item count and the items
                    val supports = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<ItemData>(size).apply {
                            repeat(size) { add(ItemData.CREATOR.createFromParcel(source)) }
                        }
                    }
                    return Support(isShowSupport, supports)
                }

                override fun newArray(size: Int): Array<Support?> = arrayOfNulls(size)
            }
    }
}
