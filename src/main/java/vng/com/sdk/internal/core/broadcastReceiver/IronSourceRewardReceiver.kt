/*
 * Routes each ad or init event from the broadcast to one of two optional callbacks: init outcomes
 * go to the init callback and ad lifecycle events to the rewarded-video listener. Unlike the other
 * CallbackReceivers it stays registered, so it handles a whole stream of events until something
 * else unregisters it.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.internal.core.domain.usecases.interfaces.SdkEvent

internal class IronSourceRewardReceiver(key: String) :
    CallbackReceiver<BroadcastEvent<SdkEvent>>(key) {
    
    private var _initCallback: PassInitIronSourceCallback? = null
    /**
     * Either callback may be null; events meant for a missing one are dropped.
     */
    private var _rewardedVideoListener: PassLevelPlayRewardedVideoListener? = null
    
    fun setInitCallback(initCallback: PassInitIronSourceCallback?) {
        this._initCallback = initCallback
    }
    
    fun getInitCallback() = _initCallback
    
    fun getRewardedVideoListener() = _rewardedVideoListener
    
    fun setRewardedVideoListener(rewardedVideoListener: PassLevelPlayRewardedVideoListener?) {
        this._rewardedVideoListener = rewardedVideoListener
    }
    
    override fun handleData(context: Context, data: BroadcastEvent<SdkEvent>) {
        val event = data.value
        // Branches are tried in order and only the first match fires; a null value or an unlisted
        // event matches none and calls nothing.
        when {
            // Validated is matched by equality and the rest by type, so the branches below can
            // read their payload fields.
            event == SdkEvent.Validated -> {
                _initCallback?.onComplete()
            }
            
            event is SdkEvent.InitFailed -> {
                _initCallback?.onFail()
            }
            
            event is SdkEvent.AdAvailable -> {
                _rewardedVideoListener?.adAvailable(event.adInfo)
            }
            
            event is SdkEvent.InitStarted -> {
                _rewardedVideoListener?.adUnavailable()
            }
            
            event is SdkEvent.AdOpened -> {
                _rewardedVideoListener?.adOpened(event.adInfo)
            }
            
            event is SdkEvent.AdShowFailed -> {
                _rewardedVideoListener?.adShowFailed(event.ironSourceError, event.adInfo)
            }
            
            event is SdkEvent.AdClicked -> {
                _rewardedVideoListener?.adClicked(event.placement, event.adInfo)
            }
            
            event is SdkEvent.AdRewarded -> {
                _rewardedVideoListener?.adRewarded(event.placement, event.adInfo)
            }
            
            event is SdkEvent.AdClosed -> {
                _rewardedVideoListener?.adClosed(event.adInfo)
            }
            
            // Initialized reaches the listener as failed(), not through the init callback.
            event is SdkEvent.Initialized -> {
                _rewardedVideoListener?.failed()
            }
        }
    }
    
    // Stays registered after handling data
    override fun shouldUnregister(): Boolean = false
}
