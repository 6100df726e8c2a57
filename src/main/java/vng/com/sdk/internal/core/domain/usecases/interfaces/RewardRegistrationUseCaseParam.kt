/*
 * Groups reward info, a Google Play Billing Purchase and game info as one parameter typed to
 * RewardRegistrationRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * As a data class, its equality and copy cover all three fields.
 */
data class RewardRegistrationUseCaseParam(val rewardInfo: RewardInfo, val purchase: Purchase, val gameInfo: GameInfo) :
    UseCaseParam<RewardRegistrationRequest>()
