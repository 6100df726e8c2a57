/*
 * Opens the forgot-password web page in a Custom Tab and suspends the caller's coroutine until the
 * user comes back to the host activity. start builds the URL with the client id, registers a
 * lifecycle observer on the request's activity, logs, then launches the tab. The observer skips
 * the first onResume it sees and on the next one unregisters itself and resumes the continuation
 * with a success carrying true.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.SdkLogger

internal class ForgotPasswordTabLauncher(private val clientId: String,
                                            private val request: ZingIDForgotPasswordRequest,
                                            private val useCase: ZingIDForgotPasswordUseCaseImpl,
                                            private val continuation: CancellableContinuation<Resource.SuccessResult<Boolean>>
) {
    fun start() {
        val url = "https://oauth.sdk.example/oauth/v1/zing/forgot-password?client_id=%s".format(clientId)
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // Flag shared with the observer; false until its first onResume.
        var hasInitializedRootView = Ref.BooleanRef()
        val observer = CustomTabResumeObserver(hasInitializedRootView, continuation)
        // Registering on an already resumed activity replays onResume at once, which sets the flag
        // before the tab opens.
        request.activity.lifecycle.addObserver(observer)
        useCase.log(SdkLogger.LogLevel.DEBUG, "🌐 Custom tab launched for: $url")

        customTabsIntent.launchUrl(request.activity, Uri.parse(url))
    }
    private class CustomTabResumeObserver(
        private val hasInitializedRootView: Ref.BooleanRef,
        private val continuation: CancellableContinuation<Resource.SuccessResult<Boolean>>
    ) : DefaultLifecycleObserver{
        override fun onResume(owner: LifecycleOwner) {
            // A second resume means the user returned from the tab.
            if (hasInitializedRootView.element) {
                // Removing first keeps later resumes from resuming the continuation twice, which
                // would throw.
                owner.lifecycle.removeObserver(this)
                continuation.resume(Resource.SuccessResult(-1, "", true))
            } else {
                hasInitializedRootView.element = true
            }
        }
    }
}
