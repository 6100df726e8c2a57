/*
 * Maps a retry counter to a delay in seconds. Counters 0 through 9 give 30, counter 10 gives
 * 10800, and any other counter gives -1.
 */
package vng.com.sdk.internal.core.data.models

object RetryBackoff {
    private val backoffTable: HashMap<Int, Long> = hashMapOf(
        0 to 30L,
        1 to 30L,
        2 to 30L,
        3 to 30L,
        4 to 30L,
        5 to 30L,
        6 to 30L,
        7 to 30L,
        8 to 30L,
        9 to 30L,
        10 to 10800L
    )

    /**
     * The table has eleven entries, so the valid counters run from 0 to 10.
     */
    val stepCount get() = backoffTable.size

    fun getDelaySeconds(counter: Int): Long {
        return backoffTable[counter] ?: -1
    }
}
