/*
 * Carries ping settings and results and makes them Parcelable through a manual writer and a nested
 * creator.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PingInfo(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("period") var period: Long = 0,
    @SerializedName("packet_size") var packetSize: Int = 0,
    @SerializedName("packet") var packet: Int = 0,
    @SerializedName("ping") var ping: Int = 0
) : ModelInfoImpl() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PingInfo> = PingInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order: id, name, period as a long, then packetSize, packet and
     * ping as ints. createFromParcel must read them in exactly this order, or the values shift
     * into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeLong(this.period)
        dest.writeInt(this.packetSize)
        dest.writeInt(this.packet)
        dest.writeInt(this.ping)
    }

    class PingInfoCreator : Parcelable.Creator<PingInfo> {
        /**
         * The reads match the write order field for field. A null name written earlier comes back
         * as null.
         */
        override fun createFromParcel(source: Parcel): PingInfo {
            return PingInfo(
                id = source.readInt(),
                name = source.readString(),
                period = source.readLong(),
                packetSize = source.readInt(),
                packet = source.readInt(),
                ping = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<PingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
