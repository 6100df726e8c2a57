/*
 * Packs the signed-in user and an in-app-message flag into a discovery request. The other fields
 * come from the SdkCore service locator: the game id, the SDK label, the client id of the GGID
 * social entry, and the device id and language from the game config. The time is taken as seconds
 * at the call. The class can also be written to and read from a Parcel, and writeToParcel and
 * ParcelCreator must keep the same field order.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import android.os.Parcelable
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getConfig2

data class ApolloDiscoveryUseCaseParam(
    val userInfo: UserInfo,
    val isInAppMessage : Boolean = true
) : UseCaseParam<ApolloDiscoveryRequest>() {
    fun toRequest(): ApolloDiscoveryRequest {
        val serviceLocator = SdkCore.getInstance()
        val gameInfo = serviceLocator.gameInfo
        val gameConfig = serviceLocator.gameConfig.getConfig2()

        // iat is taken anew on each call, so two calls can give different values. vgaClientId is
        // null when the game has no GGID social entry.
        return ApolloDiscoveryRequest(
            iat = currentTimestampSeconds,
            accessToken = userInfo.sessionId,
            vgaClientId = gameInfo.getSocial(SocialType.GGID)?.clientId,
            gameId = gameInfo.gameId,
            sdkVersion = serviceLocator.label,
            deviceOs = "Android",
            deviceId = gameConfig.getDeviceId(),
            userId = userInfo.userId,
            lang = gameConfig.language,
            isInAppMessage = isInAppMessage
        )
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloDiscoveryUseCaseParam> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Order matters here: userInfo goes first, then the flag as 1 or 0. createFromParcel reads
        // them back in that order, and the !! throws if userInfo comes back null.
        dest.writeParcelable(userInfo, flags)
        dest.writeInt(if (isInAppMessage) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<ApolloDiscoveryUseCaseParam> {
        override fun createFromParcel(parcel: android.os.Parcel): ApolloDiscoveryUseCaseParam {
            return ApolloDiscoveryUseCaseParam(
                userInfo = parcel.readParcelable(ApolloDiscoveryUseCaseParam::class.java.classLoader)!!,
                isInAppMessage = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApolloDiscoveryUseCaseParam?> = arrayOfNulls(size)
    }
}
