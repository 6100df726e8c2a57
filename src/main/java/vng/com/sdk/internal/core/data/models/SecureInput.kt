/*
 * Holds the input of a secure-account form; every text field defaults to an empty string and the
 * type defaults to UNKNOWN.
 */
package vng.com.sdk.internal.core.data.models

import vng.com.sdk.internal.core.enums.SecureAccountFragmentType

class SecureInput(
    var secureSessionID: String = "",
    var userName: String = "",
    var password: String = "",
    var type: SecureAccountFragmentType = SecureAccountFragmentType.UNKNOWN,
    var confirmPassword: String = ""
) : ModelInfoImpl()
