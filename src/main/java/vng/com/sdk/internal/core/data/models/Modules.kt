/*
 * Groups the module settings read from JSON: AI help, payment, social entries keyed by SocialType,
 * socket entries keyed by SocketMode, voice, ironSource and thinkingData. writeToParcel and
 * ModulesCreator share one fixed layout, in which each of the seven fields has a 0/1 presence flag
 * in front of it and the two maps add an entry count followed by pairs of enum name and value.
 * Adding, removing or reordering a field means changing both methods together, or every later read
 * is shifted and misreads the parcel.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.socket.SocketMode

class Modules(
    @SerializedName("aiHelp")
    val aiHelp: AiHelp? = null,

    @SerializedName("payment")
    val payment: Payment? = null,

    @SerializedName("social")
    val social: HashMap<SocialType, Social>? = null,

    @SerializedName("socket")
    val socket: HashMap<SocketMode, Socket>? = null,

    @SerializedName("voice")
    val voice: Voice? = null,

    @SerializedName("ironSource")
    val ironSource: IronSource? = null,

    @SerializedName("thinkingData")
    val thinkingData: ThinkingData? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means the field is null, and nothing else is written for it.
        if (aiHelp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            aiHelp!!.writeToParcel(dest, flags)
        }
        if (payment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payment!!.writeToParcel(dest, flags)
        }
        // Map layout is flag 1, the entry count, then each key's enum name followed by the value's
        // own parcel data, so a map with two entries writes 1, 2, name, value, name, value.
        if (social == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(social!!.size)
            // HashMap iteration order is not fixed, but the reader rebuilds a map, so the order of
            // pairs does not matter.
            for ((key, value) in social!!) {
                dest.writeString(key.name)
                value.writeToParcel(dest, flags)
            }
        }
        // Uses the same layout as social, with keys written as SocketMode names.
        if (socket == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(socket!!.size)
            for ((key, value) in socket!!) {
                dest.writeString(key.name)
                value.writeToParcel(dest, flags)
            }
        }
        if (voice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voice!!.writeToParcel(dest, flags)
        }
        if (ironSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ironSource!!.writeToParcel(dest, flags)
        }
        if (thinkingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thinkingData!!.writeToParcel(dest, flags)
        }
    }

    class ModulesCreator : Parcelable.Creator<Modules> {
        override fun createFromParcel(source: Parcel): Modules {
            // Arguments are evaluated in declaration order, which matches the write order above,
            // and each readInt call consumes the next flag.
            return Modules(
                if (source.readInt() == 0) null else AiHelp.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Payment.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    HashMap<SocialType, Social>(size).apply {
                        // Reads size key and value pairs, and valueOf throws if a stored name
                        // matches no SocialType constant.
                        repeat(size) {
                            put(SocialType.valueOf(source.readString()!!), Social.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    HashMap<SocketMode, Socket>(size).apply {
                        // Works the same way as the social map, but resolves keys through
                        // SocketMode.
                        repeat(size) {
                            put(SocketMode.valueOf(source.readString()!!), Socket.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (source.readInt() == 0) null else Voice.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else IronSource.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ThinkingData.CREATOR.createFromParcel(source),
            )
        }
        override fun newArray(size: Int): Array<Modules?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = ModulesCreator()
    }
}
