/*
 * Receives the outcome of a login: the signed-in user or an Error.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

interface LoginListener {
    fun onSuccess(userInfo: UserInfo)
    fun onFail(error: Error)
}
