package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The game's IronSource settings (asset IronSourceConfig.json): metadata set before init, after
 * init, and per mediation adapter, keyed by the adapter's tag.
 */
class IronSourceInfo(
    @SerializedName("preInitMetaData") val preInitMetaData: HashMap<String, Any>? = null,
    @SerializedName("metaData") val metaData: HashMap<String, Any>? = null,
    @SerializedName("adapterMetaData") val adapterMetaData: HashMap<String, HashMap<String, Any>>? = null
)
