/*
 * Forwards each WebView progress update to MainActivity's loading indicator, showing it below 100
 * and hiding it at 100. With any other activity, or none, it only runs the default handler.
 */
package vng.com.sdk.internal.core.ui.fragments.webview

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/**
 * Shows MainActivity's loading overlay while a page loads.
 */
open class BaseWebChromeClient(private val activity: Activity?) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        (activity as? MainActivity)?.showLoading(newProgress < 100)
    }
}
