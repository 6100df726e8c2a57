/*
 * Describes one child button of an event entry, filled from JSON and moved across Parcels, and
 * resolves the URL the button opens. When timestamp is not -1, the stored link is used as is. When
 * it is -1, fetchCskhUrl combines the user and game config stores, and buildCskhUrl assembles a
 * support URL from the current user, game id, package name and device id. The result goes to a
 * callback rather than being returned.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.extensions.combineDataStoresWith
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.nH

data class EventButtonChildData(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("image_reddot")
    val imageRedDot: String? = null,
    @SerializedName("index")
    val index: Int = 0,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("show")
    val show: Boolean = false,
    @SerializedName("static_version")
    val staticVersion: Int? = null,
    @SerializedName("timestamp")
    val timestamp: Int? = null,
) : ModelInfoImpl(), Parcelable {

    /**
     * Fetch CSKH url
     */
    fun fetchCskhUrl(callback: (String) -> Unit) {
        // Only fetch CSKH if timestamp == -1
        if (timestamp != -1) {
            // A null link is passed on as an empty string.
            callback(link.orEmpty())
            return
        }
        val userConfigStore = SdkCore.getInstance().userConfig
        val gameConfigStore = SdkCore.getInstance().gameConfig
        // The callback is invoked from inside this lambda, so its timing depends on when
        // combineDataStoresWith delivers both configs.
        userConfigStore.combineDataStoresWith(gameConfigStore) { userConfig, sdkConfig ->
            buildCskhUrl(callback, userConfig, sdkConfig)
        }
    }

    private fun buildCskhUrl(
        callback: (String) -> Unit,
        userConfig: UserConfig,
        sdkConfig: GameConfig
    ) {
        val userInfo = userConfig.getCurrentUserInfo()
        val gameInfo = SdkCore.getInstance().gameInfo

        val ts = currentTimestampSeconds
        // The sig inputs are the userId (empty if there is no user), the login type code as text
        // ("null" if absent) and ts. The same ts value is also put in the URL.
        val sig = nH.hashArray(
            arrayOf(
                userInfo?.userId.orEmpty(),
                userInfo?.loginType?.code.toString(),
                ts
            )
        )
        // The game id fills the host's %s placeholder and is repeated as gameID. With no current
        // user, token, accType and userId appear as the literal text null.
        val url = String.format("https://login-%s.games.example/", gameInfo.gameId) +
                "/?do=Cskh.show&token=${userInfo?.tokenForBusiness}&accType=${userInfo?.loginType?.code}&userId=${userInfo?.userId}" +
                "&os=android&packageName=${SdkCore.getInstance().contextSDK.packageName}&deviceId=${sdkConfig.getDeviceId()}&" +
                "rolename=&level=&guild=&content=&serverid=&sig=${sig}&ts=$ts&gameID=${gameInfo.gameId}"
        callback(url)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(imageRedDot)
        dest.writeInt(index)
        dest.writeString(link)
        dest.writeString(name)
        dest.writeInt(if (show) 1 else 0)
        // Each nullable int is written as a presence flag (0 for absent, 1 for present), followed
        // by the value only when it is present.
        if (staticVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(staticVersion)
        }
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timestamp)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventButtonChildData> {
        override fun createFromParcel(parcel: Parcel): EventButtonChildData {
            // Reads must follow writeToParcel's order exactly. Each nullable int reads its flag
            // first: flag 1 then 5 gives 5, while flag 0 gives null without reading another int.
            return EventButtonChildData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<EventButtonChildData?> {
            return arrayOfNulls(size)
        }
    }
}
