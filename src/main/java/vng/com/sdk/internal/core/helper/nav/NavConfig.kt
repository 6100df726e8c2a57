/*
 * Holds options for one navigation step and decides from them whether the step navigates and
 * shows.
 */
package vng.com.sdk.internal.core.helper.nav

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

data class NavConfig(
    val fragmentResult: FragmentResult? = null,
    val removeFragment: Fragment? = null,
    val isAddFragment: Boolean = false,
    val isHideFragment: Boolean = true
) {
    var currentFragment: Fragment? = null

    fun needsNavigation() = isAddFragment || fragmentResult != null
    fun isFragmentVisible(): Boolean {
        val isNeedNavigation = needsNavigation()
        // If isHideFragment is false, a null fragment or view counts as not showing.
        val isShowing = isHideFragment || currentFragment?.view?.isVisible == true
        return isNeedNavigation && isShowing
    }
}
