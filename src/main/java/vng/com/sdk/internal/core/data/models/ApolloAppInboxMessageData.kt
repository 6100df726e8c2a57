/*
 * Holds one page of inbox messages together with a hasMore flag and a cursor string. Parcelable
 * support writes a presence flag for the list, then its size and each message, then hasMore as an
 * int and the cursor last.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApolloAppInboxMessageData(
    @SerializedName("messages")
    val lstMessages: List<InAppMessageModel>? = null,

    @SerializedName("hasMore")
    val hasMore: Boolean = false,

    @SerializedName("cursor")
    val cursor: String? = null
) : ModelInfoImpl(), Parcelable {
    /**
     * A null list and an empty list stay distinct. For two messages the layout is 1, 2, the first
     * message, the second message, then hasMore and cursor.
     */
    constructor(parcel: Parcel) : this(
        parcel.run {
            // 0 marks a list that was null when written. Any other value means a count and that
            // many messages follow.
            when (readInt()) {
                0 -> null
                else -> {
                    val count = readInt()
                    ArrayList<InAppMessageModel>(count).apply {
                        for (index in 0 until count) {
                            // this@run refers to the parcel, not the list being filled by apply.
                            add(InAppMessageModel.CREATOR.createFromParcel(this@run))
                        }
                    }
                }
            }
        },
        parcel.run { readInt() != 0 },
        parcel.run { readString() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        with(parcel) {
            lstMessages?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            // Parcel has no boolean writer here, so the flag goes out as 1 or 0. The constructor
            // reads any nonzero value as true.
            writeInt(if (hasMore) 1 else 0)
            writeString(cursor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApolloAppInboxMessageData> {
        override fun createFromParcel(parcel: Parcel): ApolloAppInboxMessageData {
            return ApolloAppInboxMessageData(parcel)
        }

        override fun newArray(size: Int): Array<ApolloAppInboxMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
