/*
 * Turns the permission-and-init result into a single InitListener outcome. A denied permission
 * fails at once with code -1, and an SDK already initiated completes at once. Otherwise it reads
 * the encrypted game config and races that read against a 10-second timer. The local initStatus is
 * shared by the data-store callback and the timer coroutine: whichever finds it still INITIATION
 * reports and moves it on, and the other then finds it changed and stays silent.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore

class InitResultHandler(
    key: String,
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) : CallbackReceiver<BroadcastEvent<*>>(key) {
  var initListener: InitListener? = null

  override fun handleData(context: Context, data: BroadcastEvent<*>) {

    // 1. Get the result from the broadcast event
    val result = data.value as Pair<Boolean, Boolean>?
    val grantPermission = result?.first ?: false
    // A null value counts as both flags false, so an event with no Pair ends in the permission
    // failure below.
    val isInitiated = result?.second ?: false

    // Permission is checked before the initiated flag, so Pair(false, true) still fails with -1
    // rather than completing.
    if (!grantPermission) {
      initListener?.onFail(-1, "User denies request permission.")
      return
    }

    // 2. If Game SDK has initialized successfully, notify the game
    if (isInitiated) {
        initListener?.onComplete()
        return
    }

    // 3. Init Game SDK
    var initStatus = InitStatus.INITIATION

    // Succeeds once both the Google Ads ID and the device token are available
    val callbackWithScope = CallbackWithScope<GameConfig, Boolean>(success = { gameEncryptedDataStore ->
      val googleAdsId = gameEncryptedDataStore.googleAdsID
      val deviceToken = gameEncryptedDataStore.deviceToken
      if (googleAdsId.isNotBlankSafe() && deviceToken.isNotBlankSafe()) {
        // A config with both values present after the timer has set FAIL is ignored here, so a
        // late success cannot follow a timeout failure.
        if (initStatus == InitStatus.INITIATION) {
          initStatus = InitStatus.SUCCESS

          SdkLogger.info(
              SdkLogger.LogType.core,
              "Initialization succeeded, googleAdsID: $googleAdsId, deviceToken: $deviceToken")

            initListener?.onComplete()
        }
        // The result is true whenever both values are non-blank, whether or not this call was the
        // one that reported success.
        true
      } else {
        false
      }
    })

    gameConfig.retrieveDataStore(callbackWithScope, false)

    // Fail the initialization if it has not succeeded within 10 seconds
    CoroutineScope(Dispatchers.Main).launch {
      // 10000 ms is the 10-second limit; the timer is not cancelled on success, and only the
      // status check below decides whether it reports.
      delay(10000)
      if (initStatus == InitStatus.INITIATION) {
        initStatus = InitStatus.FAIL

        SdkLogger.error(SdkLogger.LogType.core, "Initialization failed: $initStatus")
        initListener?.let { listener ->
          val error = ServiceError(
            ErrorCode.NETWORK_ERROR_CODE,
            formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.PermissionError))).buildMessage()

            // Code -2 marks the timeout, keeping it apart from the -1 permission denial above.
            listener.onFail(-2, error)
        }
      }
    }
  }
}
