package vng.com.sdk.internal.core.helper

import vng.com.sdk.internal.core.enums.LoginType

/**
 * Login types that the login screen lists under "other methods" instead of in its main rows. The
 * boot info of this version marks none, so every channel stays in the main rows and the "other
 * methods" button stays hidden.
 */
fun getOtherLoginTypes(): Array<LoginType> = emptyArray()
