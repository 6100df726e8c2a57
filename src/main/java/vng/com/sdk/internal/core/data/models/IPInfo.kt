/*
 * Holds country and language details that Gson fills from the SerializedName keys, and passes them
 * between Android components as a Parcelable. writeToParcel writes all six fields as strings in
 * constructor order, and IPInfoCreator reads them back in that same order, so any change to one
 * must be mirrored in the other.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class IPInfo(
    @SerializedName("country")
    var country: String = "",
    @SerializedName("country_language")
    var countryLanguage: String = "",
    @SerializedName("default_lang")
    var defaultLang: String = "",
    @SerializedName("flag")
    var flag: String? = null,
    @SerializedName("country_code")
    var countryCode: String = "",
    @SerializedName("country_login")
    var countryLogin: String = ""
) : ModelInfoImpl() {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IPInfo> = IPInfoCreator()
    }

    class IPInfoCreator : Parcelable.Creator<IPInfo> {
        override fun createFromParcel(parcel: Parcel): IPInfo {
            // Reads run in the same order as writeToParcel. Every field except flag is unwrapped
            // with !!, so a null at any of those positions throws NullPointerException.
            return IPInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IPInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(countryLanguage)
        dest.writeString(defaultLang)
        dest.writeString(flag)
        dest.writeString(countryCode)
        dest.writeString(countryLogin)
    }

}
