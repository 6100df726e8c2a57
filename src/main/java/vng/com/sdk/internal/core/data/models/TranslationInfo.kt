/*
 * Pairs a text with an optional language code, which defaults to an empty string rather than null,
 * and parcels them as two strings, text first.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

class TranslationInfo(
    val text: String = "",
    var language: String? = "",
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(language)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranslationInfo> =
            object : Parcelable.Creator<TranslationInfo> {
                override fun createFromParcel(source: Parcel): TranslationInfo =
                    TranslationInfo(
                        source.readString()!!,
                        source.readString()
                    )

                override fun newArray(size: Int): Array<TranslationInfo?> = arrayOfNulls(size)
            }
    }
}
