/*
 * Describes one in-app message parsed by Gson: campaign, message and game ids, optional user, role
 * and server targets, popup type, priority, optional inbox and payload sections, and three string
 * timestamps. When the constructor is not given a timestamp, it uses currentTimestampSeconds,
 * evaluated at each construction. toMap turns the model into a generic map by serializing it to
 * JSON and parsing that JSON back through HashMapTypeToken. isFullScreen classifies the popup
 * type. writeToParcel and InAppMessageModelCreator share one field order, with int presence
 * markers before the nullable inbox and payload, so a change to either must be mirrored in the
 * other.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.gson.GsonUtils

data class InAppMessageModel(
    @SerializedName("campaignId")
    val campaignId: String,
    @SerializedName("msgId")
    val msgId: String,
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("serverId")
    val serverId: String?,
    @SerializedName("type")
    val type: PopupType = PopupType.H5_FULL_SCREEN,
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("isInbox")
    val isInbox: Boolean = false,
    @SerializedName("inbox")
    val inbox: InboxModel? = null,
    @SerializedName("payload")
    val payload: InAppMessagePayload?,
    @SerializedName("timestamp")
    var timestamp: String = currentTimestampSeconds,
    @SerializedName("createdAt")
    var createdAt: String = currentTimestampSeconds,
    @SerializedName("expiresAt")
    var expiresAt: String = currentTimestampSeconds
) : ModelInfoImpl() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessageModel> = InAppMessageModelCreator()
    }

    // Converts this model to a map through a JSON round trip
    fun toMap(): HashMap<String, Any> {
        val json = GsonUtils.toJson(this)
        // The TypeToken subclass keeps the generic HashMap<String, Any> type, so Gson gets a
        // concrete target type.
        val type = HashMapTypeToken().type
        val map: HashMap<String, Any>? = GsonUtils.fromJson(json, type)
        // Returns an empty map when fromJson yields null.
        return map ?: hashMapOf()
    }

    fun isFullScreen(): Boolean {
        // Only these two popup types count as full screen; every other PopupType returns false.
        return type == PopupType.NATIVE_FULL_MODAL || type == PopupType.H5_FULL_SCREEN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignId)
        dest.writeString(msgId)
        dest.writeString(gameId)
        dest.writeString(userId)
        dest.writeString(roleId)
        dest.writeString(serverId)
        // The enum is stored by its name, and the creator restores it with PopupType.valueOf,
        // which throws IllegalArgumentException for a name that matches no constant.
        dest.writeString(type.name)
        dest.writeInt(priority)
        dest.writeInt(if (isInbox) 1 else 0)
        // A 0 or 1 marker tells the creator whether InboxModel fields follow, because a null inbox
        // writes nothing.
        if (inbox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inbox.writeToParcel(dest, flags)
        }

        // The payload uses the same marker scheme as the inbox.
        if (payload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payload.writeToParcel(dest, flags)
        }

        dest.writeString(timestamp)
        dest.writeString(createdAt)
        dest.writeString(expiresAt)
    }

    class InAppMessageModelCreator : Parcelable.Creator<InAppMessageModel> {
        override fun createFromParcel(parcel: Parcel): InAppMessageModel {
            // Named arguments are read in the same order they were written: three ids, three
            // optional targets, type, priority, the isInbox flag, the inbox marker and inbox, the
            // payload marker and payload, then the timestamps.
            return InAppMessageModel(
                campaignId = parcel.readString()!!,
                msgId = parcel.readString()!!,
                gameId = parcel.readString()!!,
                userId = parcel.readString(),
                roleId = parcel.readString(),
                serverId = parcel.readString(),
                type = PopupType.valueOf(parcel.readString()!!),
                priority = parcel.readInt(),
                isInbox = parcel.readInt() != 0,
                inbox = if (parcel.readInt() == 0) null else InboxModel.CREATOR.createFromParcel(parcel),
                payload = if (parcel.readInt() != 0) InAppMessagePayload.CREATOR.createFromParcel(parcel) else null,
                timestamp = parcel.readString()!!,
                createdAt = parcel.readString()!!,
                expiresAt = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InAppMessageModel?> {
            return arrayOfNulls(size)
        }
    }

}
