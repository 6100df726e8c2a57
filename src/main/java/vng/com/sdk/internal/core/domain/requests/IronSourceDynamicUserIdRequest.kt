/*
 * IronSourceRequest that carries only a user id string.
 */
package vng.com.sdk.internal.core.domain.requests

internal class IronSourceDynamicUserIdRequest(
    val userId: String
) : IronSourceRequest()
