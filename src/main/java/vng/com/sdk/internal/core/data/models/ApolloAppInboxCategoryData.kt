/*
 * Describes one inbox category, with its total and unread message counts, as parsed from JSON.
 * Parcelable support writes two strings and two ints and reads them back in the same sequence.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * total and unread are var, so a holder can change the counts after parsing. Both default to 0.
 */
data class ApolloAppInboxCategoryData(
    @SerializedName("category")
    val category: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("total")
    var total: Int = 0,

    @SerializedName("unread")
    var unread: Int = 0
) : ModelInfoImpl(), Parcelable {
    /**
     * Reads category, description, total and unread, mirroring the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Any field added here must also be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        with(parcel) {
            writeString(category)
            writeString(description)
            writeInt(total)
            writeInt(unread)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApolloAppInboxCategoryData> {
        override fun createFromParcel(parcel: Parcel): ApolloAppInboxCategoryData {
            return ApolloAppInboxCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<ApolloAppInboxCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
