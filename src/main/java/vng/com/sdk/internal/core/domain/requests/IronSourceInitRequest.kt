package vng.com.sdk.internal.core.domain.requests

import android.app.Activity

/**
 * Holds the Activity itself, keeping it reachable while referenced.
 */
internal class IronSourceInitRequest(
    val activity: Activity
) : IronSourceRequest()
