/*
 * Init status constants; declaration order sets the ordinals INITIATION 0, SUCCESS 1, FAIL 2.
 */
package vng.com.sdk.internal.core.broadcastReceiver

/** Where an init stands in InitResultHandler: waiting, reported complete, or reported failed. */
enum class InitStatus {
    INITIATION,
    SUCCESS,
    FAIL,
}
