/*
 * Abstract BaseUseCase specialization for CreateOrderRequest whose first type argument is Long;
 * subclasses supply all behaviour.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The repositories are spread into the base constructor.
 */
abstract class CreateOrderUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<Long, HashMap<String, Any>, CreateOrderRequest,
            CreateOrderUseCaseParam>(repositories = *repositories)
