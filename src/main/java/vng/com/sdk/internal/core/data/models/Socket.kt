/*
 * Holds a client token and a name, both optional, which Gson reads from keys of the same names;
 * both are parcelled as two strings.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Socket(

    @SerializedName(value = "clientToken")
    val clientToken: String? = null,

    @SerializedName(value = "name")
    val name: String? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(clientToken)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Socket> = object : Parcelable.Creator<Socket> {
            // Reads clientToken and then name, the order writeToParcel uses. Kotlin evaluates
            // arguments left to right, so swapping these reads would swap the two values.
            override fun createFromParcel(source: Parcel): Socket = Socket(
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<Socket?> = arrayOfNulls(size)
        }
    }

}
