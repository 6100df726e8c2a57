/*
 * Adds view helpers: clicks routed through DebouncedClickListener, and hiding a fragment's soft
 * keyboard.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

internal fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(clickListener = onSafeClick))
}

internal fun Fragment.hideKeyboard() {
    val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Does nothing when the fragment has no activity or view.
    manager?.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
}
