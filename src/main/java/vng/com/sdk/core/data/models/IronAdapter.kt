/*
 * Subclasses give a tag and may override either map; the default null means that kind of meta-data
 * is not set.
 */
package vng.com.sdk.core.data.models

import android.os.Parcelable

/** A mediation adapter whose meta-data the game sets before IronSource starts. */
abstract class IronAdapter : Parcelable {
    abstract val tag: String
    open fun defineMetaData(): Map<String, String>? = null
    open fun defineMetaDataList(): Map<String, List<String>>? = null
}
