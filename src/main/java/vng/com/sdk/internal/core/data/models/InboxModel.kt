/*
 * Holds one inbox entry, made of its categories, read flag, logo, title and message, mapped from
 * JSON by Gson. It is parceled field by field in a fixed order that createFromParcel mirrors.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InboxModel(
    @SerializedName("category")
    val category: List<String>? = null,
    @SerializedName("isRead")
    var isRead: Boolean = false,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
): ModelInfoImpl(), Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list comes back as null through createStringArrayList, and a non-null list comes
        // back as an ArrayList.
        dest.writeStringList(category)
        // The Boolean is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeString(logo)
        dest.writeString(title)
        dest.writeString(message)
    }

    class InboxModelCreator : Parcelable.Creator<InboxModel> {
        override fun createFromParcel(parcel: Parcel): InboxModel {
            return InboxModel(
                category = parcel.createStringArrayList(),
                isRead = parcel.readInt() != 0,
                logo = parcel.readString(),
                title = parcel.readString(),
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InboxModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = InboxModelCreator()
    }
}
