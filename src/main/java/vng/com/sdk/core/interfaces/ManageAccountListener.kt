/*
 * Receives a switched or bound account's user info, or notice of closing.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

interface ManageAccountListener {
    fun onSwitchAccountSuccess(userInfo: UserInfo)
    fun onBoundAccountSuccess(userInfo: UserInfo)
    fun onClose()
}
