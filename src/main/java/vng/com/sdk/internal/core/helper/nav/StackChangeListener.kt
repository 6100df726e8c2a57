/*
 * Receives the fragment that was pushed (isAdd true) or taken off the stack (false).
 */
package vng.com.sdk.internal.core.helper.nav

import androidx.fragment.app.Fragment

fun interface StackChangeListener {
    fun onStackChanged(fragment: Fragment, isAdd: Boolean)
}
