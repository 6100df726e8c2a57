package vng.com.sdk.internal.core

import vng.com.sdk.internal.core.helper.AppInboxOverlayHelper

/**
 * Applies the AppInbox visibility flag.
 *
 * @property hidden `true` hide, `false` show.
 */
internal class ApplyFlagLambda(
    private val hidden: Boolean,
) {
    suspend operator fun invoke() {
        // True hides the inbox overlay, false shows it.
        AppInboxOverlayHelper.hideAppInbox(hidden)
    }
}
