/*
 * Carries an in-app message's text, image, image tap action, button list, dismissal settings and
 * web view URL, filled from JSON through the Gson key names and passed between Android components
 * in a Parcel. writeToParcel and PayloadCreator.createFromParcel must visit the fields in the same
 * order, since a Parcel is read back purely by position. Each nullable non-string field is
 * preceded by a 0/1 presence int. The actions are written inline through InappMessageAction's own
 * parcel code.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InAppMessagePayload(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val body: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("imageLink")
    val imageLink: String? = null,
    @SerializedName("imageDeeplink")
    val imageDeeplink: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("type")
    val imageActionType: ActionType? = null,
    @SerializedName("value")
    val imageActionValue: String? = null,
    @SerializedName("actions")
    val actions: List<InappMessageAction>? = null,
    @SerializedName("dismissAfter")
    val dismissAfter: Int? = null,
    @SerializedName("allowDismissByTapOutside")
    val allowDismissByTapOutside: Boolean? = null,
    @SerializedName("webviewUrl")
    val webviewUrl: String? = null
): ModelInfoImpl(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(imageUrl)
        dest.writeString(imageLink)
        dest.writeString(imageDeeplink)
        dest.writeString(image)
        // The enum is stored by its constant name, and the reader resolves it with
        // ActionType.valueOf, so the string must match a constant exactly.
        if (imageActionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(imageActionType.name)
        }
        dest.writeString(imageActionValue)
        // The layout is a presence flag, a count, then each action's four strings back to back
        // with no per-element marker, so list elements must be non-null; two actions write 1, 2,
        // then eight strings.
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(dest, flags)
            }
        }
        // With dismissAfter = 5 this writes 1 then 5; with null it writes only 0, and the reader
        // then skips the value read.
        if (dismissAfter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dismissAfter)
        }

        // The Boolean is packed into an int after its presence flag; true writes 1, 1, false
        // writes 1, 0, null writes 0.
        if (allowDismissByTapOutside == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowDismissByTapOutside) 1 else 0)
        }
        dest.writeString(webviewUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class PayloadCreator : Parcelable.Creator<InAppMessagePayload> {
        override fun createFromParcel(parcel: Parcel): InAppMessagePayload {
            return InAppMessagePayload(
                title = parcel.readString(),
                body = parcel.readString(),
                imageUrl = parcel.readString(),
                imageLink = parcel.readString(),
                imageDeeplink = parcel.readString(),
                image = parcel.readString(),
                imageActionType = if (parcel.readInt() == 0) null else ActionType.valueOf(parcel.readString()!!),
                imageActionValue = parcel.readString(),
                actions = if (parcel.readInt() == 0) null else {
                    // The count sizes the list, and the loop consumes exactly that many action
                    // records so the next presence flag lines up.
                    val size = parcel.readInt()
                    ArrayList<InappMessageAction>(size).apply {
                        for (index in 0 until size) add(InappMessageAction.CREATOR.createFromParcel(parcel))
                    }
                },
                dismissAfter = if (parcel.readInt() == 0) null else parcel.readInt(),
                allowDismissByTapOutside = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                webviewUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InAppMessagePayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PayloadCreator()
    }
}
