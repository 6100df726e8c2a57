/*
 * Carries the result of a forgot-password email request, a return code and an optional message,
 * read from JSON and passed across Parcels.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmailForgotPassword(
    @SerializedName("returnCode")
    val returnCode: Int,
    @SerializedName("message")
    val message: String?
) : ModelInfoImpl(), Parcelable {

    override fun describeContents() = 0

    override fun toString() = "EmailForgotPassword(returnCode=$returnCode, msg=$message)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: the int code first, then the message
        // string, which may be null.
        dest.writeInt(returnCode)
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<EmailForgotPassword> {
        override fun createFromParcel(parcel: Parcel): EmailForgotPassword {
            // Reads the fields in the same order writeToParcel wrote them.
            return EmailForgotPassword(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EmailForgotPassword?> {
            return arrayOfNulls(size)
        }
    }
}
