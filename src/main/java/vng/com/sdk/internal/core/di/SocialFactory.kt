/*
 * Declares the contract for building a configured SocialHost of a subtype the caller chooses.
 */
package vng.com.sdk.internal.core.di

import vng.com.sdk.internal.core.social.interfaces.SocialHost

internal interface SocialFactory {
    fun <T : SocialHost> create(): T
}
