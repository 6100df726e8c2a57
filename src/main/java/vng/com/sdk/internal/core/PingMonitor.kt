/*
 * Runs latency monitoring in a restart cycle: start() collects the latency config flow into a
 * ConfigCollector, which starts runPingLoop for the chosen targets and later calls stop() and
 * start() again. runPingLoop runs the system ping command, parses its text output into a
 * PingParserInfo and reports it through the tracking use case, first at once and then every period
 * seconds. All coroutines hang off one supervisorJob, so stop() ends the config collection and
 * every ping loop together.
 */
package vng.com.sdk.internal.core

import java.io.BufferedReader
import java.io.StringReader
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.io.lineSequence
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.executeCommand
import vng.com.sdk.internal.core.helper.extensions.runOrElse

class PingMonitor @Inject constructor(
    private val latencyConfigUseCase: LatencyConfigUseCase,
    private val latencyTrackingUseCase: LatencyTrackingUseCase,
    private val gameInfo: GameInfo
) {
    /**
     * Set by start() so a repeated call returns early.
     */
    private var started = false
    /**
     * Shared with ConfigCollector, whose ping loops become children of this job and are cancelled
     * by stop().
     */
    internal val supervisorJob: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)

    fun start() {
        if (started) return
        started = true
        // Clears any config collection or ping loops still running before the new collection
        // starts.
        stop()
        scope.launch {
            latencyConfigUseCase.execute(LatencyConfigUseCaseParam(gameInfo))
                .collect(ConfigCollector(this@PingMonitor))
        }
    }

    /**
     * Each echo helper returns its argument; they give the fallback values passed to runOrElse.
     */
    private fun echoUnknown(value: String): String = value

    /**
     * Returns the first capture group of a match that has already been found, or the fallback when
     * that group is null.
     */
    private fun latencyGroupOr(matcher: java.util.regex.Matcher, fallback: String): String =
        matcher.group(1) ?: fallback

    private fun echoDefault(value: String): String = value

    private fun numberGroupOr(matcher: java.util.regex.Matcher, fallback: String): String =
        matcher.group(1) ?: fallback

    private fun echoFallback(value: String): String = value

    /**
     * Allows only letters, digits and . - : _ and rejects a leading '-', so the host interpolated
     * into the ping command can't be read as an option.
     */
    private fun isHostName(value: String): Boolean =
        value.isNotEmpty() && !value.startsWith("-") &&
            value.all { it.isLetterOrDigit() || it == '.' || it == '-' || it == ':' || it == '_' }

    private fun percentGroupOr(matcher: java.util.regex.Matcher, fallback: String): String =
        matcher.group(1) ?: fallback

    internal suspend fun runPingLoop(coroutineScope: CoroutineScope, pingInfo: PingInfo) {
        // A null name is checked as an empty string, so it fails and no ping runs.
        if (!isHostName(pingInfo.name ?: "")) {
            SdkLogger.warn(SdkLogger.LogType.latency, "Invalid ping target: ${pingInfo.name}")
            return
        }
        // Sends pingInfo.packet echo requests of pingInfo.packetSize bytes, with -W 100 as the
        // reply wait, and reads the command output as one string.
        val raw =
            "ping -c ${pingInfo.packet} -s ${pingInfo.packetSize} -W 100 ${pingInfo.name}".executeCommand()

        SdkLogger.debug(SdkLogger.LogType.latency, "Ping result:\n$raw")
        var name = "unknown"
        var ip = "unknown"
        var latency = "unknown"
        val listLatency: MutableList<String?> = ArrayList()
        var success = false
        var packets = "unknown"
        var min = "unknown"
        var avg = "unknown"
        var max = "unknown"
        var mdev = "unknown"

        // Index of the packet loss line; the rtt summary line follows it
        var pingBeginIndex = pingInfo.packet + 3

        val readerString = StringReader(raw)
        // A line containing "---" moves pingBeginIndex to the next line, so the loss and rtt lines
        // are found even when the output length differs from the packet + 3 guess.
        BufferedReader(readerString).lineSequence().forEachIndexed { j, line ->
            if (line.contains("---")) {
                pingBeginIndex = j + 1
            }
            // The header splits on spaces: the second word is taken as the host name and the third
            // loses its first and last characters, stripping the parentheses around the IP.
            if (j == 0) {
                for ((i, word) in line.split(" ").withIndex()) {
                    when (i) {
                        1 -> {
                            name = word
                        }

                        2 -> {
                            ip = word.substring(1, word.length - 1)
                        }
                    }
                }
            } else if (j == pingBeginIndex) {
                // Takes the number before '%', so ", 0% packet loss" gives "0"; packets holds this
                // loss percentage.
                val pattern = Pattern.compile(" ([\\d.]+)%")
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    packets = runOrElse(
                        { percentGroupOr(matcher, "unknown") },
                        { echoFallback("unknown") }
                    )
                }
            } else if (j == pingBeginIndex + 1) {
                // The summary line "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" gives the four
                // numbers in order, since the label has no digits; missing ones stay "unknown".
                val pattern = Pattern.compile("([0-9.]+)")
                val matcher = pattern.matcher(line)
                val intermediateList = ArrayList<String>()
                while (matcher.find()) {
                    intermediateList.add(
                        runOrElse(
                            { numberGroupOr(matcher, "unknown") },
                            { echoDefault("unknown") }
                        )
                    )
                }
                min = intermediateList.getOrNull(0) ?: "unknown"
                avg = intermediateList.getOrNull(1) ?: "unknown"
                max = intermediateList.getOrNull(2) ?: "unknown"
                mdev = intermediateList.getOrNull(3) ?: "unknown"
            } else {
                // Takes the first number before "ms" on a line, so "time=12.3 ms" adds "12.3";
                // lines without it add nothing.
                val pattern = Pattern.compile("([0-9.]+)[ ]*ms")
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    listLatency.add(
                        runOrElse(
                            { latencyGroupOr(matcher, "unknown") },
                            { echoUnknown("unknown") }
                        )
                    )
                }
                // Any matched line counts as success, and latency is the first matched value.
                success = listLatency.size > 0
                if (listLatency.isNotEmpty()) {
                    latency = listLatency[0] ?: "unknown"
                }
            }
        }
        val pingParserInfo = PingParserInfo(
            name,
            ip,
            success,
            raw,
            latency,
            listLatency,
            min,
            max,
            avg,
            mdev,
            packets
        )
        // Skips reporting when the given scope is no longer active.
        if (!coroutineScope.isActive) {
            return
        }
        latencyTrackingUseCase.execute(
            LatencyTrackingUseCaseParam(
                gameInfo,
                pingParserInfo,
                pingInfo
            )
        ).collect()
        // Repeats the report every period seconds, e.g. 30 waits 30000 ms, with the PingParserInfo
        // built above; cancellation during delay ends the loop.
        while (true) {
            SdkLogger.debug(
                SdkLogger.LogType.latency,
                "Ping delay: ${pingInfo.period * 1000} ms"
            )
            delay(pingInfo.period * 1000)
            if (!coroutineScope.isActive) {
                return
            }
            latencyTrackingUseCase.execute(
                LatencyTrackingUseCaseParam(
                    gameInfo,
                    pingParserInfo,
                    pingInfo
                )
            ).collect()
        }
    }

    /**
     * Resets started so start() can run again, cancels both use cases and every child of
     * supervisorJob; the job itself stays active, so scope can launch again.
     */
    @Synchronized
    fun stop() {
        started = false
        latencyConfigUseCase.cancel()
        latencyTrackingUseCase.cancel()
        supervisorJob.cancelChildren()
    }
}
