package vng.com.sdk.internal.core

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.AppInboxOverlayHelper

/**
 * Shows the app inbox overlay after a successful unread-count fetch; every other resource state is
 * ignored.
 */
class UnreadCountDisplayJob(
    private val resource: Resource<ApolloMessageCountData>,
    private val sdk: SdkCore,
    private val isMergeV2: Boolean,
) {
    suspend fun run() {
        if (resource is Resource.SuccessResult) {
            val data = ResourceFetcher.fetch(resource)
            val activity = sdk.activityTracker.getTopActivity()
            // A missing, finishing or destroyed activity cannot host the overlay.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                AppInboxOverlayHelper.showAppInbox(
                    activity = activity,
                    hasUnReadNotices = data.unread == 0,
                    isMergeV2 = isMergeV2,
                )
            }
        }
    }
}
