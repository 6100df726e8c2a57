package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType

/**
 * The BillingSetupListener class implements the BillingClientStateListener interface to handle
 * the state of the billing client connection when it is set up with the Google Play Billing Library.
 *
 * @property continuation A continuation object used to resume the coroutine with the result of the billing client setup.
 * @property store The GoogleBillingStore instance that holds the billing client.
 */
class BillingSetupListener(
    private val continuation: Continuation<BillingClient>,
    private val store: GoogleBillingStore
) :
    BillingClientStateListener {

    /**
     * A Continuation may be resumed only once; a second resume throws IllegalStateException. Later
     * setup callbacks on this listener therefore only log.
     */
    var setupFinished: Boolean = false  // Flag to track if setup has finished

    /**
     * Called when the billing client is disconnected from the Google Play Store.
     * Logs a warning when the billing service disconnects.
     */
    override fun onBillingServiceDisconnected() {
        // Disconnect does not resume the continuation. The client is no longer ready, so the next
        // getConnectedClient call starts a new connection.
        SdkLogger.warn(LogType.payment, "Billing service disconnected")
    }

    /**
     * Called when the billing setup has finished, either successfully or with an error.
     *
     * @param billingResult The BillingResult object containing the result of the billing setup.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        SdkLogger.debug(LogType.payment, "Billing setup finished: $billingResult")

        // Ensure setup isn't triggered multiple times
        if (!setupFinished) {
            setupFinished = true

            // Check if the setup was successful or failed based on the response code
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Billing setup was successful, return the billing client via the continuation
                continuation.resumeWith(Result.success(store.billingClient))
            } else {
                // Billing setup failed, log the error and resume with an exception
                SdkLogger.error(
                    LogType.payment,
                    "Billing setup failed, error code: ${billingResult.responseCode}"
                )
                // Every non-OK setup code is reported as NOT_SIGN_IN_GOOGLE_PLAY_CODE, whatever
                // the actual cause.
                val exception =
                    ServiceError(errorCode = ErrorCode.NOT_SIGN_IN_GOOGLE_PLAY_CODE).buildMessage()
                continuation.resumeWith(Result.failure(Exception(exception)))
            }
        }
    }
}
