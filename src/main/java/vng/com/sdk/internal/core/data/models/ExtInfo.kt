package vng.com.sdk.internal.core.data.models

/**
 * Registration details of an account; dates are in seconds.
 */
data class ExtInfo(
    var phone: String? = null,
    var id: String? = null,
    var name: String? = null,
    var poi: String? = null,
    var email: String? = null,
    var address: String? = null,
    var dob: Long = 0L,
    var doi: Long = 0L
) : ModelInfoImpl()
