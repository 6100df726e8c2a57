/*
 * Wraps one IronSourceRequest; it is open and generic in R, so subclasses can carry a narrower
 * request type.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

open class IronSourceUseCaseParams<R: IronSourceRequest>(val request: R): UseCaseParam<R>()
