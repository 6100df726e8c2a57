/*
 * Receives the new user after an account switch, or notice of closing.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

interface SwitchAccountListener {
    fun onSwitchAccountSuccess(userInfo: UserInfo)
    fun onClose()
}
