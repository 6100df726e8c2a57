/*
 * Describes one message button with its label, ActionType, optional value and optional style,
 * mapped from JSON by Gson. It is parceled as four strings in fixed order, either alone or inline
 * inside InAppMessagePayload.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InappMessageAction(
    @SerializedName("label")
    val label: String,
    @SerializedName("type")
    val type: ActionType,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("style")
    val style: String? = null
): ModelInfoImpl(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // The type goes in by its constant name; on reading, valueOf throws
        // IllegalArgumentException if the name matches no constant.
        dest.writeString(type.name)
        dest.writeString(value)
        dest.writeString(style)
    }

    class ActionCreator: Parcelable.Creator<InappMessageAction> {
        override fun createFromParcel(parcel: Parcel): InappMessageAction {
            // The positional arguments follow the write order label, type, value, style; label and
            // type get !! because they are never written as null.
            return InappMessageAction(
                parcel.readString()!!,
                ActionType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<InappMessageAction?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR = ActionCreator()
    }
}
