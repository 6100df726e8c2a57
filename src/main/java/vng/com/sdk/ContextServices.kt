package vng.com.sdk

import vng.com.sdk.internal.core.SdkCore

/**
 * This abstract class is used to access system services through the SDK context
 */
internal abstract class ContextServices {
    companion object {
        /**
         * Returns the system service [serviceName]; fails with the given messages when the context or the service is missing
         */
        @JvmStatic
        internal fun getSystemService(
            sdkCore: SdkCore.Companion,
            contextMessage: String,
            serviceName: String,
            serviceMessage: String
        ): Any {
            // A missing SDK context and a missing service both surface as NullPointerException,
            // each with its caller-supplied message.
            val context = sdkCore.getInstance().contextSDK
                ?: throw NullPointerException("$contextMessage must not be null")
            return context.getSystemService(serviceName) ?: throw NullPointerException(serviceMessage)
        }
    }
}
