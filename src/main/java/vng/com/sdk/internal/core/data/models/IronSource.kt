/*
 * Wraps a single optional appKey, read from the JSON key "appKey" and passed in a Parcel as one
 * string.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class IronSource (
    @SerializedName("appKey")
    val appKey : String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    class IronSourceCreator : Parcelable.Creator<IronSource> {
        override fun createFromParcel(parcel: Parcel): IronSource {
            // Reads back the one string that writeToParcel wrote, and a null appKey stays null.
            return IronSource(parcel.readString())
        }

        override fun newArray(size: Int): Array<IronSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = IronSourceCreator()
    }
}
