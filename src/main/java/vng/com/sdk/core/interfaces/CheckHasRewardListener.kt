/*
 * Receives whether a reward is waiting, or an error message if the check failed.
 */
package vng.com.sdk.core.interfaces

interface CheckHasRewardListener {
    fun onSuccess(hasReward: Boolean)
    fun onError(message: String)
}
