/*
 * Common base for AIHelp requests; it adds nothing to BaseRequestWithoutHost.
 */
package vng.com.sdk.internal.core.domain.requests

abstract class AIHelpRequest : BaseRequestWithoutHost()
