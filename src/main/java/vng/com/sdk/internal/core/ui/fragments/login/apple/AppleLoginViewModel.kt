/*
 * Supplies the Apple login screen's view model, with a page size of zero and isBlocking returning
 * true.
 */
package vng.com.sdk.internal.core.ui.fragments.login.apple

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

internal class AppleLoginViewModel @Inject constructor() : LoadingViewModel() {
    override fun getPageSize(): Int {
        return 0
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
