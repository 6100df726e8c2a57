/*
 * Pairs a full and a short locale name, compares them by full name alone, and parcels them as two
 * strings.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

class LocaleModel(val fullName: String = "", val shortName: String = "") : ModelInfoImpl() {

  // Locales are equal when their full names match, ignoring case.
  override fun equals(other: Any?): Boolean {
    // A non-LocaleModel casts to null, and a null receiver against the non-null fullName makes
    // equals return false.
    return (other as? LocaleModel)?.fullName.equals(fullName, true)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(fullName)
    parcel.writeString(shortName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LocaleModel> {
    override fun createFromParcel(parcel: Parcel): LocaleModel {
      // Both names are non-null when written, so these !! reads hold for parcels produced by
      // writeToParcel.
      return LocaleModel(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LocaleModel?> {
      return arrayOfNulls(size)
    }
  }
}
