/*
 * Abstract base for log requests that passes GameInfo through to GameRequest.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

abstract class ALogRequest(gameInfo: GameInfo) : GameRequest(gameInfo)
