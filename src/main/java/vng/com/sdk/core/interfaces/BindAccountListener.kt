/*
 * Callback of account binding: onBoundAccountSuccess receives the bound user, and onClose runs
 * when the flow closes.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

interface BindAccountListener {
    fun onBoundAccountSuccess(userInfo: UserInfo)
    fun onClose()
}
