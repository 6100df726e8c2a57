/*
 * Holds game info, translation info and a Translate value, and turns them directly into its
 * TranslateRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.domain.requests.TranslateRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class TranslateUseCaseParam(
  val gameInfo: GameInfo,
  val translationInfo: TranslationInfo,
  val translate: Translate
) : UseCaseParam<TranslateRequest>() {
  /**
   * Builds a new request on each call, passing the three fields in declaration order.
   */
  fun toRequest(): TranslateRequest = TranslateRequest(gameInfo, translationInfo, translate)
}
