package vng.com.sdk.internal.core.domain.requests

/**
 * Common parent of the AI help requests; it declares no members of its own.
 */
internal abstract class AIHelpRequest : BaseRequestWithoutHost()
