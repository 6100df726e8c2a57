/*
 * Holds the event-button payload that Gson parses from the JSON sketched below, and getData turns
 * it into an EventButtonData by copying each child entry field by field into an
 * EventButtonChildData. The same fields are also written to an Android Parcel. writeToParcel and
 * the CREATOR's createFromParcel must handle them in one identical order: first a presence flag
 * and a count for the child list, then each child (handled by EventButtonResponseChildData), then
 * the scalar fields.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.EventButtonChildData
import vng.com.sdk.internal.core.data.models.EventButtonData

/**
 * "data": [{
 * "name": "name_example"
 * "image": "http:\\ hihi",
 * "image_reddot": "http:\\ hahha",
 * "link": "http:\\ huhuw",
 * "show":true,
 * "static_version":1,
 * "timestamp":12322514258,
 * "index":3
 * }],
 * "isMove":false,
 * "reddot":false,
 * "show":false
 */
data class EventButtonResponse(
        // JVM getter renamed so it does not clash with getData()
        @SerializedName("data") @get:JvmName("getChildren") val data: List<EventButtonResponseChildData>? = null,
        @SerializedName("isMove") val isMove: Boolean = false,
        @SerializedName("notify") val notify: String? = null,
        @SerializedName("reddot") val redDot: Boolean = false,
        @SerializedName("show") val show: Boolean = false,
        @SerializedName("size") val size: Int = 32
) : BaseResponse<EventButtonData>() {

    /**
     * Every payload counts as successful, even one where the data list is missing.
     */
    override fun isSuccess(): Boolean {
        return true
    }

    override fun getData(): EventButtonData {
        // A null data list gives an EventButtonData with an empty child list, never a null one,
        // and the children keep their JSON order.
        val newList = arrayListOf<EventButtonChildData>()
        data?.forEach {
            newList.add(
                EventButtonChildData(
                    it.image, it.imageRedDot,
                    it.index, it.link, it.name,
                    it.show, it.staticVersion, it.timestamp
                )
            )
        }
        return EventButtonData(newList, isMove, notify, redDot, show, size)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means the list is null, and flag 1 is followed by the size and then each child,
        // so a null list (0) and an empty list (1, 0) stay distinct.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // Booleans are stored as 1 or 0, and this order must match the order of the constructor
        // arguments in createFromParcel.
        dest.writeInt(if (isMove) 1 else 0)
        dest.writeString(notify)
        dest.writeInt(if (redDot) 1 else 0)
        dest.writeInt(if (show) 1 else 0)
        dest.writeInt(size)
    }

    companion object CREATOR : Parcelable.Creator<EventButtonResponse> {
        override fun createFromParcel(parcel: Parcel): EventButtonResponse {
            // Kotlin evaluates arguments left to right, so the reads consume the parcel in the
            // order writeToParcel wrote it.
            return EventButtonResponse(
                if (parcel.readInt() == 0)
                    null
                else
                    arrayListOf<EventButtonResponseChildData>().also {
                        // (0 until n).count() equals n, so a written size of 3 reads exactly three
                        // children.
                        repeat((0 until parcel.readInt()).count()) { _ ->
                            it.add(EventButtonResponseChildData.createFromParcel(parcel))
                        }
                    },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EventButtonResponse?> {
            return arrayOfNulls(size)
        }
    }
}
