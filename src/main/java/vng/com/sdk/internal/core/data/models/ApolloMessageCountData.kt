/*
 * Holds message counts (a total, an unread figure and an optional per-category breakdown) filled
 * from JSON through the Gson key names and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must use the same order: two ints, a presence flag,
 * then a size and each category entry in turn.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApolloMessageCountData(
        @SerializedName("total")
        val total: Int,
        @SerializedName("unread")
        val unread: Int,
        @SerializedName("byCategory")
        val category: List<ApolloMessageCountByCategoryData>? = null
) : ModelInfoImpl() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(unread)
        // A 0/1 flag comes before the list so that a null list and an empty list stay distinct; an
        // empty list writes 1 and then size 0.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(category.size)
            category.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloMessageCountData> = object : Parcelable.Creator<ApolloMessageCountData> {
            override fun createFromParcel(parcel: Parcel): ApolloMessageCountData {
                val total = parcel.readInt()
                val unread = parcel.readInt()
                val categories: ArrayList<ApolloMessageCountByCategoryData>?
                if (parcel.readInt() == 0) {
                    categories = null
                } else {
                    val size = parcel.readInt()
                    categories = ArrayList(size)
                    // Each entry is rebuilt from the shared parcel where the read position stands,
                    // so each category's writeToParcel must leave exactly what its creator reads,
                    // or every later entry reads the wrong values.
                    for (index in 0 until size) {
                        categories.add(ApolloMessageCountByCategoryData.CREATOR.createFromParcel(parcel))
                    }
                }

                return ApolloMessageCountData(
                        total = total,
                        unread = unread,
                        category = categories
                )
            }

            override fun newArray(size: Int): Array<ApolloMessageCountData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
