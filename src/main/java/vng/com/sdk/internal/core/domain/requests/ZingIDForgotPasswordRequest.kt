package vng.com.sdk.internal.core.domain.requests

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Opens the Zing ID forgot-password page from this activity; nothing is sent through Retrofit.
 */
class ZingIDForgotPasswordRequest(val activity: ComponentActivity, val socialConfig: GameInfo) :
    BaseRequestWithoutHost()
