/*
 * Gson fills the fields from the JSON keys named in @SerializedName, and the Parcelable code
 * writes and reads them by hand as three nullable strings.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The game's payment settings in the game config: the client key sent with orders, and the secret key and salt that sign them.
 */
class Payment(
    @SerializedName("clientKey") val clientKey: String? = null,
    @SerializedName("secretKey") val secretKey: String? = null,
    @SerializedName("salt") val salt: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientKey)
        dest.writeString(secretKey)
        dest.writeString(salt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Payment> {
            // Reads in the order writeToParcel writes (clientKey, secretKey, salt); adding or
            // moving a field must change both places together.
            override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }
}
