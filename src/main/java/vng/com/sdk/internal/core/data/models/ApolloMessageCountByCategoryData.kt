/*
 * Describes the total and unread message counts for one category. It is parceled as a string
 * followed by two ints.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * total and unread have no defaults, so every direct construction must supply both.
 */
data class ApolloMessageCountByCategoryData(
    @SerializedName("category")
    val category: String? = null,

    @SerializedName("total")
    val total: Int,

    @SerializedName("unread")
    val unread: Int
) : ModelInfoImpl(), Parcelable {
    /**
     * Reads category, total and unread, in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Swapping total and unread here would swap them silently on read, because both are ints.
        with(parcel) {
            writeString(category)
            writeInt(total)
            writeInt(unread)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApolloMessageCountByCategoryData> {
        override fun createFromParcel(parcel: Parcel): ApolloMessageCountByCategoryData {
            return ApolloMessageCountByCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<ApolloMessageCountByCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
