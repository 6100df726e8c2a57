/*
 * Carries game-level settings that are read through Gson and passed between Android components as
 * a Parcelable. Most getters delegate to the nullable Modules object, so any missing module
 * section gives null. writeToParcel and createFromParcel must keep the same field order. Modules
 * is written behind a presence flag, so a null value round-trips.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.socket.SocketMode

class GameInfo(
    @SerializedName("appsFlyerDevKey") val appsFlyerDevKey: String? = null,
    @SerializedName("gameID") val gameId: String? = null,
    @SerializedName("gameVersion") private val gameVersion: String? = null,
    @SerializedName("modules") private val modules: Modules? = null,
    @SerializedName("protectAccountCounter") var protectAccountCounter: Int = 3
) : Parcelable {

    fun getSocial(socialType: SocialType?): Social? {
        return modules?.social?.get(socialType)
    }

    fun getSocial(): HashMap<SocialType, Social>? {
        return modules?.social
    }

    fun getSocket(socketMode: SocketMode): Socket? {
        return modules?.socket?.get(socketMode)
    }

    fun getSocket(): HashMap<SocketMode, Socket>? {
        return modules?.socket
    }

    fun getAccountKey(): String {
        // The key looks like "1.2.0_45". It equals "_" only when both version parts are empty, and
        // then gameVersion or "" is used instead.
        var key = "${SdkCore.getInstance().versionName}_${SdkCore.getInstance().versionCode}"

        if (key == "_") {
            key = gameVersion ?: ""
        }

        return key
    }

    fun getIronSource(): IronSource? {
        return modules?.ironSource
    }

    fun getPayment(): Payment? {
        return modules?.payment
    }

    fun getThinkingData(): ThinkingData? {
        return modules?.thinkingData
    }

    fun getVoice(): Voice? {
        return modules?.voice
    }

    fun getAiHelp(): AiHelp? {
        return modules?.aiHelp
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.appsFlyerDevKey)
        dest.writeString(this.gameId)
        dest.writeString(this.gameVersion)
        // A 0 or 1 flag tells the reader whether Modules data follows.
        if (this.modules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.modules.writeToParcel(dest, flags)
        }
        dest.writeInt(this.protectAccountCounter)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(
                appsFlyerDevKey = parcel.readString(),
                gameId = parcel.readString(),
                gameVersion = parcel.readString(),
                modules = when (parcel.readInt()) {
                    // Any non-zero flag is read as "Modules present".
                    0 -> null
                    else -> Modules.CREATOR.createFromParcel(parcel)
                },
                protectAccountCounter = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
