/*
 * A back-stack record: the fragment, its add-or-replace and hide flags, and its animations.
 */
package vng.com.sdk.internal.core.helper.nav

import androidx.fragment.app.Fragment

internal data class FragmentStack(
    val fragment: Fragment,
    val isAddFragment: Boolean,
    val isHideFragment: Boolean,
    val navAnimation: NavAnimation
)
