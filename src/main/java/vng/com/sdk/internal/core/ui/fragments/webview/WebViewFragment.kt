/*
 * Shows a URL in a WebView inside an 18 dp margin, and closing or going back always reports
 * success to the caller. The URL and the customer-support-portal flag come from WebViewViewModel.
 * In portal mode the page gets a native JavaScript bridge and an injected script, and links to
 * other hosts open outside the app. Both the close button and back press go through
 * sendSuccessResult, which broadcasts events to the activity before returning the result.
 */
package vng.com.sdk.internal.core.ui.fragments.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import java.util.HashMap
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.databinding.SdkWebviewBinding
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.customersupport.CustomerSupportBridge
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.views.CustomWebView

internal class WebViewFragment : BaseFragment<SdkWebviewBinding, WebViewViewModel>() {
    override fun isBackEnabled() = true

    override fun getViewModelClass() = WebViewViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): SdkWebviewBinding {
        // Inflates with the fragment's layoutInflater property rather than the inflater parameter.
        return SdkWebviewBinding.inflate(layoutInflater)
    }

    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.imgClose.setSafeClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(v: View) {
        sendSuccessResult()
    }

    override fun onViewReady() {
        super.onViewReady()

        val binding = this.binding

        // A null URL, or one such as "  " that trims to empty, closes the screen through the close
        // button's handler. It returns before the WebView is configured or anything is loaded.
        val url = viewModel.url?.takeIf { it.trim().isNotEmpty() } ?: run {
            binding.imgClose.performClick()
            return
        }

        binding.webview.isVerticalScrollBarEnabled = false
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.isHorizontalScrollBarEnabled = false
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webview.setWebChromeClient(WebChromeClientImpl())

        // Responsive for webview
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.loadWithOverviewMode = true

        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.allowContentAccess = true
        binding.webview.settings.allowFileAccess = true

        // The bridge is attached before any page loads, so the page's scripts can reach it by this
        // name from the first load. Its callbacks go to onBroadcastEvent and onCsPortalCallback.
        if (viewModel.csPortal) {
            val bridge = CustomerSupportBridge(
                this::onBroadcastEvent,
                this::onCsPortalCallback
            )
            binding.webview.addJavascriptInterface(bridge, "__VGSDKCSPortalNative")
        }
        // Taken from the first URL only, and used by the client below to decide which pages belong
        // to the portal.
        val portalHost = Uri.parse(url).host

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                SdkLogger.debug(SdkLogger.LogType.ui, "onPageFinished: $url")
                super.onPageFinished(view, url)

                // The bridge script is injected only into pages on the portal's own host, and
                // again after every finished load on that host.
                if (viewModel.csPortal && Uri.parse(url).host == portalHost) {
                    view.evaluateJavascript(CustomerSupportBridge.injectionScript, null)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                SdkLogger.debug(SdkLogger.LogType.ui, "onPageStarted: $url")
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                SdkLogger.debug(SdkLogger.LogType.ui, "shouldOverrideUrlLoading: $url")
                // In portal mode a link to any other host goes to an external ACTION_VIEW intent.
                // Returning true keeps the WebView on the current page even when no app can open
                // the link. Outside portal mode, false lets the WebView load every link itself.
                if (viewModel.csPortal && Uri.parse(url).host != portalHost) {
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        SdkLogger.error(SdkLogger.LogType.ui, "No activity for: $url")
                    }
                    return true
                }
                return false
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                SdkLogger.error(SdkLogger.LogType.ui, "onReceivedError: $errorCode, $description, $failingUrl")
                // Only error code -2 replaces the page with an inline offline message; every other
                // code falls through to the default handling.
                if (errorCode == -2) {
                    view.loadData("<html><body style='background: #fff;'><h1>Network is not stable. Please check your network connection Wifi/3g</h1></body></html>", "text/html; charset=UTF-8", null)
                    return
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                SdkLogger.error(SdkLogger.LogType.ui, "onReceivedSslError: $error")
                super.onReceivedSslError(view, handler, error)
                // Cancelling means a page with a certificate error never loads.
                handler.cancel()
            }
        }
        // These RelativeLayout params replace the WebView's existing layout params, keeping 18 dp
        // of space on every side.
        val params: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val margin = 18.dpToPx()
        params.setMargins(margin, margin, margin, margin)
        binding.webview.layoutParams = params
        binding.webview.requestLayout()
        binding.webview.loadUrl(url)
    }

    private fun onBroadcastEvent(event: BroadcastEvent<Map<String, Any>>, key: String) {
        // The broadcast is skipped if the fragment has no attached activity.
        baseActivity?.let { con ->
            BroadcastHelper.getInstance(con).send(event, key)
        }
    }

    private fun onCsPortalCallback(jsonData: HashMap<String, Any>) {
        VGSDKAnalytics.miscCustomEvent("cs_portal_callback", jsonData)
    }

    private fun sendSuccessResult() {
        // "show_page" is always broadcast, and "cs_portal_callback" only in portal mode. The
        // result bundle is returned even when no activity is attached and no broadcast is sent.
        baseActivity?.let { con ->
            BroadcastHelper.getInstance(con).send(BroadcastEvent<Any>(), "show_page")
            if (viewModel.csPortal) {
                BroadcastHelper.getInstance(con).send(BroadcastEvent<Any>(), "cs_portal_callback")
            }
        }
        returnResult(bundleOf("is_success" to true), true)
    }

    override fun onBackPressed(isForce: Boolean, isExecutePending: Boolean) {
        super.onBackPressed(isForce, isExecutePending)
        // Runs after the base back handling, so a back press returns the same success result as
        // the close button.
        sendSuccessResult()
    }

    /**
     * Receives baseActivity when it is created in onViewReady.
     */
    inner class WebChromeClientImpl : BaseWebChromeClient(baseActivity)
}
