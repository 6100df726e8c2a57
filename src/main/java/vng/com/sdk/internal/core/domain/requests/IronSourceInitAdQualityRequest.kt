/*
 * IronSourceRequest with no fields; its type alone identifies the call.
 */
package vng.com.sdk.internal.core.domain.requests

internal class IronSourceInitAdQualityRequest() : IronSourceRequest()
