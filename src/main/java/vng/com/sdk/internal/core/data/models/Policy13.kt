/*
 * Gson maps the notice, its header and its two buttons from snake_case keys; every constructor
 * parameter has a default, so Kotlin gives these classes no-argument constructors and absent keys
 * keep those defaults. Parcelling goes through GsonUtils in both directions, so Header and Button
 * need not be Parcelable.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The policy notice of boot info ("vn_policy_13") that the login screen shows before it finishes.
 * Parcelled as its JSON text.
 */
data class Policy13(
    @SerializedName("enable") var isEnabled: Boolean = false,
    @SerializedName("cancelable") var isCancelable: Boolean = false,
    @SerializedName("header") var header: Header = Header(),
    @SerializedName("positive_button") var positiveButton: Button = Button(),
    @SerializedName("negative_button") var negativeButton: Button = Button()
) : Parcelable {

    data class Header(
        @SerializedName("title") var title: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("text_color") var textColor: String? = null
    )

    /**
     * isEnable defaults to true, so a button whose JSON omits "enable" stays enabled.
     */
    data class Button(
        @SerializedName("content") var content: String? = null,
        @SerializedName("text_color") var buttonTextColor: String? = null,
        @SerializedName("background_color") var backgroundColor: String? = null,
        @SerializedName("enable") var isEnable: Boolean = true
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Policy13> {
            // A null result from GsonUtils.fromJson becomes a default Policy13, disabled and not
            // cancelable, so the creator never returns null.
            override fun createFromParcel(parcel: Parcel): Policy13 =
                GsonUtils.fromJson(parcel.readString(), Policy13::class.java) ?: Policy13()

            override fun newArray(size: Int): Array<Policy13?> = arrayOfNulls(size)
        }
    }
}
