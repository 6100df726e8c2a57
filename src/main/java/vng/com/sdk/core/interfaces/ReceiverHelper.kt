/*
 * Offers one static factory for a BroadcastHelper: it reads contextSDK from the SdkCore instance,
 * lets Intrinsics throw a NullPointerException naming expressionName if that context is null, and
 * otherwise passes the context to manager.create.
 */
package vng.com.sdk.core.interfaces

import kotlin.jvm.internal.Intrinsics
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper

public abstract class ReceiverHelper {

    companion object {
        // Resolves the broadcast helper bound to the SDK context
        @JvmStatic
        fun createReceiver(
            sdk: SdkCore.Companion,
            expressionName: String,
            manager: BroadcastHelper.LocalBroadcastManagerType,
        ): BroadcastHelper {
            val context = sdk.getInstance().contextSDK
            Intrinsics.checkNotNullExpressionValue(context, expressionName)
            return manager.create(context)
        }
    }

}
