package vng.com.sdk.internal.core.broadcastReceiver

/** Result of claiming a reward: success, the server's message, and whether a retry may help. */
class VerifyRewardEvent(isSuccess: Boolean, message: String?, val isRetry: Boolean) :
    BroadcastEvent<Boolean>(isSuccess, message)
