/*
 * Request carrying an AIHelpUserInfo, grouped with the other AIHelpRequest types.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.AIHelpUserInfo

class AIHelpUserRequest(val aiHelpUserInfo: AIHelpUserInfo) : AIHelpRequest()
