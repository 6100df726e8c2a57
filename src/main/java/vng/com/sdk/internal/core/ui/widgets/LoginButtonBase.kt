/*
 * Subclasses add their own child views to this RelativeLayout and implement setLoginButtonMode,
 * which may do nothing when the look never changes.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import vng.com.sdk.internal.core.data.models.LoginButtonMode

/**
 * A login method button; each [LoginButtonMode] builds one and then sets its look.
 */
abstract class LoginButtonBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr) {
    abstract fun setLoginButtonMode(mode: LoginButtonMode)
}
