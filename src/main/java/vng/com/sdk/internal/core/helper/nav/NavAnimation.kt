/*
 * Animation resources for push (enter, exit) and for back (popEnter, popExit), plus a hook run on
 * the push transaction; 0 means no animation.
 */
package vng.com.sdk.internal.core.helper.nav

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.fragment.app.FragmentTransaction

data class NavAnimation(
    val sharedElement: FragmentTransaction.() -> Unit = {},
    @AnimatorRes @AnimRes val enter: Int = 0,
    @AnimatorRes @AnimRes val exit: Int = 0,
    @AnimatorRes @AnimRes val popEnter: Int = 0,
    @AnimatorRes @AnimRes val popExit: Int = 0,
)
