/*
 * Models the ways a login can start: two stateless singletons for automatic login and for showing
 * the login form, a quick login that wraps a QuickLoginMode, and a direct login tied to a
 * SocialType. Each variant gives a short mode name and implements Parcelable with its own CREATOR.
 * The parcel carries no variant tag, so a reader must already know which variant it is reading.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.core.enums.SocialType

sealed class LoginMode() : Parcelable {
    /**
     * Each variant returns a fixed label: Auto, Showform, Quick or Direct.
     */
    abstract fun getModeName(): String

    object AutoLoginMode : LoginMode() {
        override fun getModeName(): String = "Auto"

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The singleton has no state, so it writes one placeholder int, and its creator reads and
         * discards that int to keep the parcel position aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        class AutoLoginModeCreator : Parcelable.Creator<AutoLoginMode> {
            override fun createFromParcel(source: Parcel): AutoLoginMode {
                // Reads past the placeholder int before returning the shared instance.
                source.readInt()
                return AutoLoginMode
            }

            override fun newArray(size: Int): Array<AutoLoginMode?> {
                return arrayOfNulls(size)
            }
        }
        @JvmField
        val CREATOR = AutoLoginModeCreator()
   }
    object ShowLoginFormMode : LoginMode() {

        override fun getModeName(): String = "Showform"

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same placeholder scheme as AutoLoginMode.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        class ShowLoginFormModeCreator : Parcelable.Creator<ShowLoginFormMode> {
            override fun createFromParcel(source: Parcel): ShowLoginFormMode {
                source.readInt()
                return ShowLoginFormMode
            }

            override fun newArray(size: Int): Array<ShowLoginFormMode?> {
                return arrayOfNulls(size)
            }
        }
        @JvmField
        val CREATOR = ShowLoginFormModeCreator()
    }


    /**
     * As a data class, two QuickLogin values with equal modes compare equal.
     */
    data class QuickLogin(
        val quickLoginMode: QuickLoginMode
    ) : LoginMode()
    {
        override fun getModeName(): String = "Quick"
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the class name of quickLoginMode before its data, so that
            // readParcelable can find its creator.
            dest.writeParcelable(quickLoginMode, flags)
        }

        class QuickLoginCreator : Parcelable.Creator<QuickLogin> {
            override fun createFromParcel(source: Parcel): QuickLogin {
                // The class loader of QuickLogin resolves that creator, and the non-null assertion
                // throws if the parcel held null.
                return QuickLogin(source.readParcelable(QuickLogin::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<QuickLogin?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR = QuickLoginCreator()
        }

    }

    data class DirectLogin(
        val socialType: SocialType
    ) : LoginMode() {

        override fun getModeName(): String = "Direct"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stores the enum by its constant name, so a name that matches no current SocialType
            // constant makes the read fail.
            dest.writeString(socialType.name)
        }

        class DirectLoginCreator : Parcelable.Creator<DirectLogin> {
            override fun createFromParcel(source: Parcel): DirectLogin {
                // valueOf throws IllegalArgumentException for an unknown name, and the !! throws
                // on a null string.
                return DirectLogin(SocialType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<DirectLogin?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = DirectLoginCreator()
        }
    }
}
