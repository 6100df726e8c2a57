/*
 * Runs Apple sign-in inside a WebView and returns the outcome as a broadcast on the
 * "login_with_apple" channel. onViewReady builds the login URL and installs
 * AppleLoginWebViewClient. That client lets http and https pages load in the view and takes over
 * any other URL scheme. An intercepted URL containing "success" goes through parseResult, which
 * checks its sig against the other returned fields and yields either code and clientID or an error
 * message. Load errors, some page finishes and the back button go through reportError, and every
 * path that broadcasts also pops this fragment.
 */
package vng.com.sdk.internal.core.ui.fragments.login.apple

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import vng.com.sdk.R
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.databinding.WebViewBinding
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.nH
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.views.CustomWebView

internal class AppleLoginFragment : BaseFragment<WebViewBinding, AppleLoginViewModel>() {

    @Inject
    lateinit var gameInfo: GameInfo

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): WebViewBinding {
        // Inflates with no parent. The root must be a RelativeLayout for the cast below, and a
        // layout without a webView child fails at once with the resource name in the
        // NullPointerException.
        val view = layoutInflater.inflate(R.layout.sdk_fragment_apple_login, null, false)
        val webViewId = R.id.webView
        val webView = ViewBindings.findChildViewById<CustomWebView>(view, webViewId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(webViewId)
            )
        return WebViewBinding(view as RelativeLayout, webView)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Gives a query such as gameID=42&mapID=sdk-apple&timestamp=<current seconds>. The full
        // URL is kept in loginUrl so the client can recognise the start page exactly.
        val params =
            "gameID=${gameInfo.gameId}&mapID=sdk-apple&timestamp=$currentTimestampSeconds"
        val loginUrl = "https://login.sdk-service.example/oauth/apple?" + params
        // JavaScript, the cleared cache and the client are all set before loadUrl, so the first
        // navigation already goes through AppleLoginWebViewClient.
        binding.webView.apply {
            settings.javaScriptEnabled = true
            clearCache(true)
            webViewClient = AppleLoginWebViewClient(loginUrl, this@AppleLoginFragment)
            loadUrl(loginUrl)
        }
    }

    /**
     * Only codes below 100 act. That covers the negative WebViewClient ERROR_ constants and the 0
     * used by back press and page finish. HTTP status codes such as 404 or 500 are ignored. Acting
     * means broadcasting error_message, which may be null, and popping this fragment.
     */
    private fun reportError(errorCode: Int, message: String?) {
        if (errorCode < 100) {
            val result = Bundle().apply {
                putString("error_message", message)
            }
            baseActivity?.apply {
                BroadcastHelper.getInstance(this)
                    .send(BroadcastEvent(result), "login_with_apple")
                popFragment(true)
            }
        }
    }

    /**
     * Returns (true, code and clientID) when the sig matches, and (false, error_message) when it
     * does not. Returns (false, null) when the result code is not RESULT_OK or there is no intent
     * or URI.
     */
    private fun parseResult(resultCode: Int, data: Intent?): Pair<Boolean, Bundle?> {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val intentUri = data.data
                if (intentUri != null) {
                    val appleSocialString = gameInfo.getSocial(SocialType.APPLE)?.secretKey
                    val success = intentUri.getQueryParameter("success")
                    val appId = intentUri.getQueryParameter("appID")
                    val session = intentUri.getQueryParameter("session")
                    val userId = intentUri.getQueryParameter("userID")
                    val loginType = intentUri.getQueryParameter("loginType")
                    val timestamp = intentUri.getQueryParameter("ts")
                    val sig = intentUri.getQueryParameter("sig")
                    // Shadows the data parameter, which is no longer needed once intentUri is
                    // read. Kotlin string concatenation turns a null secretKey or an absent
                    // parameter into the text "null". For example, secret k, success 1, appID a,
                    // session s, userID u, loginType 2 and ts 9 give "k1asu29", the value passed
                    // to nH.hashText.
                    val data =
                        appleSocialString + success + appId + session + userId + loginType + timestamp
                    // The callback is accepted only when its signature matches the returned fields
                    if (sig == nH.hashText(data)) {
                        val authCode = intentUri.getQueryParameter("code")
                        val clientID = intentUri.getQueryParameter("clientID")
                        return true to Bundle().apply {
                            putString("code", authCode)
                            putString("clientID", clientID)
                        }
                    } else {
                        // A mismatch yields the wrong-signature Apple login message and no code or
                        // clientID.
                        val result = Bundle().apply {
                            putString(
                                "error_message",
                                ServiceError(
                                    ErrorCode.WRONG_SIG_APPLE_LOGIN_CODE,
                                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApLoginError))
                                ).buildMessage()
                            )
                        }
                        return false to result
                    }
                }
            }
        }
        return false to null
    }

    override fun onBackPressed(isForce: Boolean, isExecutePending: Boolean) {
        super.onBackPressed(isForce, isExecutePending)
        // Runs after the base handling with code 0 and no message, so listeners get a broadcast
        // whose error_message is null and the fragment is popped.
        reportError(0, null)
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<AppleLoginViewModel> {
        return AppleLoginViewModel::class.java
    }

    /**
     * Keeps the fragment so it can call that fragment's private reportError and parseResult.
     * loginUrl is the exact start URL that onPageFinished compares against.
     */
    private class AppleLoginWebViewClient(private val loginUrl: String, private val fragment: AppleLoginFragment) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (view.url == loginUrl){
                fragment.reportError(0, ServiceError(ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApLoginError))).buildMessage())
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // In this older callback, error codes are the negative WebViewClient ERROR_ constants,
            // so they pass reportError's below-100 check.
            fragment.reportError(errorCode, ServiceError(ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApLoginError))).buildMessage())
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Does not call super and has no main-frame check, so a failed load of any resource on
            // the page also reports the network error.
            fragment.reportError(error.errorCode, ServiceError(ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApLoginError))).buildMessage())
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // HTTP status codes are at least 100, so reportError takes no action here and the page
            // stays open.
            fragment.reportError(errorResponse.statusCode, ServiceError(ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApLoginError))).buildMessage())
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the WebView load http and https URLs itself. Any other scheme
            // is taken over and never loaded, and one without "success" in it is dropped with no
            // broadcast.
            return if (URLUtil.isNetworkUrl(url)) {
                false
            } else {
                if (url.contains("success")) {
                    // Wraps the URL in an Intent so that parseResult's Intent-based path can read
                    // it.
                    val intent = Intent().apply {
                        data = Uri.parse(url)
                    }
                    fragment.parseResult(Activity.RESULT_OK, intent).let { result ->
                        val isSuccess = result.first
                        // Copies the result bundle, or starts empty when parseResult returned
                        // null, and adds is_success. A good sig therefore broadcasts code,
                        // clientID and is_success=true, while a bad sig broadcasts error_message
                        // and is_success=false.
                        val argument =
                            Bundle(result.second ?: bundleOf()).apply {
                                putBoolean("is_success", isSuccess)
                            }
                        fragment.baseActivity?.apply {
                            BroadcastHelper.getInstance(this)
                                .send(
                                    BroadcastEvent(argument),
                                    "login_with_apple"
                                )
                            popFragment(true)
                        }
                    }
                }
                true
            }
        }
    }
}
