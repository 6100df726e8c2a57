/*
 * Common parent for the Meta Audience Network ad requests, which need no host.
 */
package vng.com.sdk.internal.core.domain.requests

abstract class MetaAudienceNetworkRequest : BaseRequestWithoutHost()
