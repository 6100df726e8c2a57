/*
 * Sealed root of the IronSource requests, all declared in this package.
 */
package vng.com.sdk.internal.core.domain.requests

sealed class IronSourceRequest : BaseRequestWithoutHost()
