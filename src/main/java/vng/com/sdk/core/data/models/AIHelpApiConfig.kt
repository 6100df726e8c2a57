/*
 * Holds an optional AIHelp entrance ID and welcome message; Builder gathers them and calls the
 * private constructor, Creator rebuilds them from a Parcel, and apiConfig turns them into the
 * library's ApiConfig.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import net.aihelp.config.ApiConfig
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

class AIHelpApiConfig private constructor(
    val entranceId: String? = null,
    val welcomeMessage: String? = null
) : ModelInfoImpl(), Parcelable {

    /**
     * Builds a new ApiConfig on every read; nothing is cached.
     */
    internal val apiConfig: ApiConfig
        get() = ApiConfig(entranceId, welcomeMessage)

    override fun describeContents(): Int = 0

    /**
     * Writes entranceId then welcomeMessage, and createFromParcel must read in this same order or
     * the two values swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entranceId)
        dest.writeString(welcomeMessage)
    }

    class Builder {
        private var entranceId: String? = null
        private var welcomeMessage: String? = null

        fun build(): AIHelpApiConfig {
            return AIHelpApiConfig(entranceId, welcomeMessage)
        }

        fun setEntranceId(entranceId: String?): Builder {
            this.entranceId = entranceId
            return this
        }

        fun setWelcomeMessage(welcomeMessage: String?): Builder {
            this.welcomeMessage = welcomeMessage
            return this
        }
    }

    class Creator : Parcelable.Creator<AIHelpApiConfig> {
        override fun createFromParcel(`in`: Parcel): AIHelpApiConfig {
            return AIHelpApiConfig(
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AIHelpApiConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIHelpApiConfig> = Creator()
    }
}
