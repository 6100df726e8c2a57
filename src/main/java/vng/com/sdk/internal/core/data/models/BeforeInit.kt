/*
 * Holds an optional map of named parameters and adds no members to ModelInfoImpl.
 */
package vng.com.sdk.internal.core.data.models

data class BeforeInit(
        val params: HashMap<String, Any?>? = null
) : ModelInfoImpl()
