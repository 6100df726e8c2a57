/*
 * Holds optional parameter maps nested two levels deep under string keys.
 */
package vng.com.sdk.internal.core.data.models

data class Adapter(
    val params: HashMap<String, HashMap<String, Any?>>? = null
) : ModelInfoImpl()
