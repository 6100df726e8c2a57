/*
 * Keeps tracking data for a data store: two concurrent maps from a string key to a queue of
 * PassLogData, one pending and one sending, plus a list of AcceptPolicyTrackingRequest. The
 * alternate single-letter names let Gson also read those short keys.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest

data class TrackingConfig(

    @SerializedName(value = "pendingProcessQueue", alternate = ["b"])
    private val pendingProcessQueue: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>> = ConcurrentHashMap(),

    @SerializedName(value = "sendingProcessQueue", alternate = ["c"])
    private val sendingProcessQueue: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>> = ConcurrentHashMap(),

    @SerializedName(value = "p13Request", alternate = ["d"])
    val p13Request: ArrayList<AcceptPolicyTrackingRequest> = ArrayList()

) : DataStoreConfig<TrackingConfig>() {

    override fun getModelClass(): Class<TrackingConfig> = TrackingConfig::class.java

    /**
     * Mutates and returns pendingProcessQueue itself. For a key present in both maps, the sending
     * queue is appended to the pending one, so neither loses its entries.
     */
    fun mergeQueues(): ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>> {
        return pendingProcessQueue.apply {
            // For pending {a:[1]} and sending {a:[2], b:[3]}, pending becomes {a:[1,2], b:[3]}.
            // The b entry is the very queue still held by sendingProcessQueue, which this loop
            // leaves unchanged.
            sendingProcessQueue.forEach { (key, queue) -> merge(key, queue) { pending, sending -> pending.apply { addAll(sending) } } }
        }
    }

}
