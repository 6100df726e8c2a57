/*
 * Wraps one optional integer session setting, parsed by Gson and written to a parcel as a presence
 * flag followed by the value when there is one.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Appsflyer(
        @SerializedName("appsflyer_time_session")
        var appsflyerTimeSession: Int? = null
) : ModelInfoImpl() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When the value is non-null, the block writes flag 1 first and then yields the value for
        // the outer writeInt, giving the sequence 1, value; null writes only 0.
        dest.writeInt(if (this.appsflyerTimeSession == null) 0 else {
            dest.writeInt(1)
            appsflyerTimeSession!!
        })

    }

    companion object CREATOR : Parcelable.Creator<Appsflyer> {
        override fun createFromParcel(parcel: Parcel): Appsflyer {
            return Appsflyer(if (parcel.readInt() == 0) null else {
                parcel.readInt()
            })
        }

        override fun newArray(size: Int): Array<Appsflyer?> {
            return arrayOfNulls(size)
        }
    }

}
