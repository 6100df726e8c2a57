/*
 * Holds three optional strings that Gson fills from the JSON keys named in the annotations, and
 * passes them between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must handle the same fields in the same order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe

class AiHelp(
    @SerializedName("appId")
    val appId: String? = null,

    @SerializedName("appKey")
    val appKey: String? = null,

    @SerializedName("domain")
    val domain: String? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: appId, appKey, then domain. Changing the order on
     * only one side would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * True only when none of the three values is caught by isNullOrBlankSafe, so a single missing
     * value makes the whole set invalid.
     */
    fun isValid(): Boolean = !appId.isNullOrBlankSafe()
            && !appKey.isNullOrBlankSafe()
            && !domain.isNullOrBlankSafe()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appKey)
        parcel.writeString(domain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiHelp> {
        override fun createFromParcel(parcel: Parcel): AiHelp {
            return AiHelp(parcel)
        }

        override fun newArray(size: Int): Array<AiHelp?> {
            return arrayOfNulls(size)
        }
    }
}
