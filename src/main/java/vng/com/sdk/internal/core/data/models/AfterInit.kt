/*
 * Carries one optional map of named parameters whose values may be null.
 */
package vng.com.sdk.internal.core.data.models

data class AfterInit(
    val params: HashMap<String, Any?>? = null
) : ModelInfoImpl()
