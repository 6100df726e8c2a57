/*
 * Supplies the Tink StreamingAead that the stream cipher encrypts with.
 */
package vng.com.sdk.internal.core.helper.security

import com.google.crypto.tink.StreamingAead

internal fun interface StreamingAeadProvider {
    fun getStreamingAead(): StreamingAead
}
