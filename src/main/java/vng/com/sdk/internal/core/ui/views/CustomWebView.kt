package vng.com.sdk.internal.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the SDK's web, Apple login and support pages.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
