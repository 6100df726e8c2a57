/*
 * Holds the fragment class name and arguments that MainActivity needs, restoring them from the
 * saved state handle. It sends an open-app log when that state asks for it. The request combines
 * the injected GameInfo with the ads ID, device id and device token read from the encrypted
 * GameConfig store. It is sent from an IO coroutine scope.
 */
package vng.com.sdk.internal.core.ui.activities.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.LogOpenAppRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

class MainViewModel @Inject constructor(
    private val sendLogUseCase: SendLogUseCase,
    private val gameInfo: GameInfo
) : UseCaseViewModel() {
    var fragmentClassName: String? = null
    var arguments: Bundle? = null

    @Inject
    lateinit var gameConfigLazy: Lazy<EncryptedDataStoreSerializer<GameConfig>>
    /**
     * Resolved from the Dagger Lazy on first use, so gameConfigLazy must be injected before
     * restoreState triggers the log.
     */
    private val sdkConfig by lazy { gameConfigLazy.get() }

    private fun sendOpenAppLog() {
        sdkConfig.retrieveDataStore(
            success = CallbackWithScope(CoroutineScope(Dispatchers.IO), success = { gameConfig ->
                val request = LogOpenAppRequest(
                    gameInfo = gameInfo,
                    adsID = gameConfig.googleAdsID,
                    iid = gameConfig.getDeviceId(),
                    deviceToken = gameConfig.deviceToken
                )
                sendLogUseCase.execute(SendLogUseCaseParam(request)).collect()
            })
        )
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        with(savedStateHandle) {
            // Safe casts turn a missing or wrongly typed value into null; a null class name makes
            // MainActivity finish.
            fragmentClassName = get<Any?>("fragment_class_name") as? String
            arguments = get<Any?>("fragment_arguments") as? Bundle
            // This last expression is the value of with, so apply receives the Boolean? for
            // sendLogOpenApp. Only true sends the log, while false or a missing key skips it.
            get<Boolean>("sendLogOpenApp")
        }.apply {
            val isLoginDone = this
            if (isLoginDone == true) {
                sendOpenAppLog()
            }
        }
    }

}
