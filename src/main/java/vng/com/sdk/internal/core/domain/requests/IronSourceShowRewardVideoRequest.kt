/*
 * IronSourceRequest carrying the RewardVideo it is about.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.RewardVideo

internal class IronSourceShowRewardVideoRequest(
    val rewardVideo: RewardVideo
) : IronSourceRequest()
