/*
 * Turns each config result from PingMonitor's config flow into actions on that monitor. A success
 * starts one ping loop per target whose ping flag is 1, waits reloadTime seconds and restarts the
 * monitor so a fresh config is fetched. An error or no internet waits five seconds and restarts
 * the same way; other results do nothing.
 */
package vng.com.sdk.internal.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.SdkLogger

internal class ConfigCollector(private val monitor: PingMonitor) :
    FlowCollector<Resource<ConfigTimeResponse?>> {
    override suspend fun emit(result: Resource<ConfigTimeResponse?>) {
        when (result) {
            is Resource.SuccessResult -> handleConfigSuccess(result.payload)

            is Resource.ErrorResult -> {
                SdkLogger.warn(SdkLogger.LogType.latency, "Failed to get config: ${result.errorDetail.buildMessage()}")
                // stop() cancels the coroutine running this collector, but start() is not a
                // suspending function, so it still runs and launches a new config fetch.
                delay(5000)
                monitor.stop()
                monitor.start()
            }

            is Resource.NoInternetResult -> {
                SdkLogger.warn(SdkLogger.LogType.latency, "No internet connection for config")
                delay(5000)
                monitor.stop()
                monitor.start()
            }

            else -> {}
        }
    }

    private suspend fun handleConfigSuccess(data: ConfigTimeResponse?) {
        // Built on the monitor's supervisorJob, so stop() cancels every ping loop launched here.
        val scope = CoroutineScope(Dispatchers.IO + monitor.supervisorJob)

        data?.target?.forEach { pingInfo ->
            if (pingInfo.ping == 1) {
                scope.launch { monitor.runPingLoop(scope, pingInfo) }
            }
        }

        // A null config or reloadTime gives 0 and restarts at once; a reloadTime of 300 waits
        // 300000 ms first.
        val delayInSeconds = data?.reloadTime ?: 0L
        SdkLogger.debug(SdkLogger.LogType.latency, "Config delay: $delayInSeconds seconds")
        delay(delayInSeconds * 1000)
        monitor.stop()
        monitor.start()
    }
}
