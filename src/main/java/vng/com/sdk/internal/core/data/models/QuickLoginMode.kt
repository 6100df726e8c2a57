/*
 * Closed set of quick-login modes, parcelable so they can travel in Android bundles: four
 * singleton login actions and two screen states that carry parameters.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class QuickLoginMode : Parcelable {

    // Login chính
    @Parcelize
    data object AutoLogin : QuickLoginMode()

    @Parcelize
    data object BindAccount : QuickLoginMode()

    @Parcelize
    data object SwitchAccount : QuickLoginMode()

    @Parcelize
    data object PlayAsGuest : QuickLoginMode()

    // Trạng thái màn hình
    @Parcelize
    data class ShowForm(var nextMode: QuickLoginMode? = null) : QuickLoginMode()

    /**
     * Its flag is a var, so equality and hashing follow its current value.
     */
    @Parcelize
    data class ShowChannel(var isInternal: Boolean = false) : QuickLoginMode()
}
