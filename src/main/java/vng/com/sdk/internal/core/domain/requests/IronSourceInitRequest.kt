package vng.com.sdk.internal.core.domain.requests

import android.app.Activity
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

/**
 * Holds the Activity itself, keeping it reachable while referenced. The use case logs requests as
 * JSON, which leaves the Activity out.
 */
internal class IronSourceInitRequest(
    @GsonSkip val activity: Activity
) : IronSourceRequest()
