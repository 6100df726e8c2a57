/*
 * Holds the placement, user ID, currency and activity needed to show a rewarded interstitial ad.
 */
package vng.com.sdk.internal.core.domain.requests

import android.app.Activity

class MetaAudienceNetworkShowRewardedInterstitial(
    val placementId: String,
    val userID: String,
    val currency: String,
    val activity: Activity,
) : MetaAudienceNetworkRequest()
