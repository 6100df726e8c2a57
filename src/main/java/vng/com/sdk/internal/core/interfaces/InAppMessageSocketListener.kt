/*
 * Callback contract with two methods: one takes a Centrifuge ErrorEvent, the other an
 * InAppMessageModel.
 */
package vng.com.sdk.internal.core.interfaces

import io.github.centrifugal.centrifuge.ErrorEvent
import vng.com.sdk.internal.core.data.models.InAppMessageModel

interface InAppMessageSocketListener {
    fun onError(event: ErrorEvent)

    fun onInAppMessage(inAppMessageModel: InAppMessageModel)
}
