/*
 * Describes one login option for display: a login type, an icon, background and text colours and a
 * title, passed through a Parcel. The enum is written by name behind a presence flag, and the
 * creator reads the fields back in the order writeToParcel writes them.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.internal.core.enums.LoginType

class LoginInfo(
    var loginType: LoginType? = LoginType.UNKNOWN,
    var icon: Int = 0,
    var backgroundColor: Int = 0,
    var textColor: Int = 0,
    var title: String? = null,
) : ModelInfoImpl() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null type survive the round trip, and on reading the stored name goes
        // through LoginType.valueOf, which throws if no constant has that name.
        if (loginType == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeString(loginType!!.name)
    }
        dest.writeInt(icon)
        dest.writeInt(backgroundColor)
        dest.writeInt(textColor)
        dest.writeString(title)
    }

    class LoginInfoCreator : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(source: Parcel): LoginInfo {
            // Constructor arguments are evaluated left to right, so the flag and name are read
            // before the three ints and the title.
            return LoginInfo(
                if (source.readInt() == 0) null else LoginType.valueOf(source.readString()!!),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()
            )
        }
        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = LoginInfoCreator()
    }
}
