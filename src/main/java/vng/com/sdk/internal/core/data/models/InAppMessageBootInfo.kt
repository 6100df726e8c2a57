/*
 * Carries a single flag that Gson reads from the JSON key "show". The flag is parcelled as an int:
 * writeToParcel stores 1 for true and 0 for false.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InAppMessageBootInfo(
    @SerializedName("show")
    var isShow: Boolean = false
) : ModelInfoImpl() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessageBootInfo> = InAppMessageBootInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isShow) 1 else 0)
    }

    class InAppMessageBootInfoCreator : Parcelable.Creator<InAppMessageBootInfo> {
        override fun createFromParcel(parcel: Parcel): InAppMessageBootInfo {
            // Any nonzero int counts as true, so 1 reads back as true and 0 as false, matching
            // what writeToParcel wrote.
            return InAppMessageBootInfo(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<InAppMessageBootInfo?> {
            return arrayOfNulls(size)
        }
    }

}
