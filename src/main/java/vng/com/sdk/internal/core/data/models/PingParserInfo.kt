package vng.com.sdk.internal.core.data.models

/**
 * What one ping run printed, parsed: host name and address, whether any reply came, the raw
 * output, the first reply time and all of them, the round-trip statistics and the packet loss.
 */
data class PingParserInfo(
    val name: String,
    val ip: String,
    val success: Boolean,
    val raw: String,
    val latency: String,
    val listLatency: List<String?>,
    val min: String,
    val max: String,
    val avg: String,
    val mdev: String,
    val packets: String
)
