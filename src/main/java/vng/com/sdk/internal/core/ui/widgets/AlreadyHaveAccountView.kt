/*
 * Builds a single centered, underlined TextView that fills the button and shows loginType's title
 * resource. loginType comes last and has no default, so Kotlin callers pass it by name after any
 * defaults they skip. setLoginButtonMode is left empty, so the mode never changes this view.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.enums.LoginType

/**
 * The "already have an account" entry of the login methods: the login type's title as a link.
 */
class AlreadyHaveAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val loginType: LoginType,
) : LoginButtonBase(context, attrs, defStyleAttr) {

    init {
        addView(TextView(context).apply {
            gravity = Gravity.CENTER
            paint.isUnderlineText = true
            setText(loginType.titleRes())
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    // The link keeps the same look in every mode.
    override fun setLoginButtonMode(mode: LoginButtonMode) {
    }
}
