/*
 * Describes one login option: a login type with an index, a line and a button mode. Gson fills it
 * by the serialized field names, and it is also passed between Android components as a Parcelable.
 * The write and read sides must keep the same order: type name, index, line, then mode.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

data class ItemData(
        @SerializedName("name")
        var loginType: LoginType = LoginType.UNKNOWN,
        @SerializedName("index")
        var index: Int = 1,
        @SerializedName("line")
        var line: Int = 1,
        @SerializedName("mode")
        @GsonSkip
        var loginButtonMode: LoginButtonMode = LoginButtonMode.LONG
) : ModelInfoImpl() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by its enum name, so reading it back with valueOf throws if the name
        // is not a LoginType constant.
        parcel.writeString(loginType.name)
        parcel.writeInt(index)
        parcel.writeInt(line)
        parcel.writeParcelable(loginButtonMode, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            return ItemData(LoginType.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt(), parcel.readParcelable<LoginButtonMode>(ItemData::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }
}
