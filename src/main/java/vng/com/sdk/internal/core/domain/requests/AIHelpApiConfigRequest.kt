/*
 * Request carrying an AIHelpApiConfig, handled as one of the AIHelpRequest types.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.AIHelpApiConfig

class AIHelpApiConfigRequest(val aiHelpApiConfig: AIHelpApiConfig) : AIHelpRequest()
