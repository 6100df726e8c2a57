/*
 * Serves as the base for SDK data models, giving them JSON output through GsonUtils and a minimal
 * Parcelable implementation that subclasses override. The source field records where the data came
 * from, defaults to LOCAL and is marked GsonSkip.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

open class ModelInfoImpl : Parcelable {
    @GsonSkip
    internal var source: SdkEnums.DataSource = SdkEnums.DataSource.LOCAL

    internal open fun toJson(): String {
        return GsonUtils.toJson(this)
    }

    internal open fun toJsonPretty(): String {
        return GsonUtils.toJsonPretty(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only a placeholder int. The creator reads that int back and returns a fresh instance,
     * so source is back to LOCAL after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ModelInfoImplCreator : Parcelable.Creator<ModelInfoImpl> {
        override fun createFromParcel(source: Parcel): ModelInfoImpl {
            source.readInt()
            return ModelInfoImpl()
        }

        override fun newArray(size: Int): Array<ModelInfoImpl?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = ModelInfoImplCreator()
    }

}
