/*
 * Carries a map of policy-tracking fields as the parameter typed for AcceptPolicyTrackingRequest,
 * and holds the map as given.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class AcceptPolicyTrackingUseCaseParam(val params : HashMap<String,Any>) : UseCaseParam<AcceptPolicyTrackingRequest>()
