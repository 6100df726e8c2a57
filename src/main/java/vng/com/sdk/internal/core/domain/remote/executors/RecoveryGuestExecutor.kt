/*
 * Binds MapExecutor's type arguments to ExtendedLoginApiService, RecoveryGuest,
 * RecoveryGuestResponse and RecoveryGuestRequest; it declares no members, leaving all work to
 * MapExecutor and subclasses.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.RecoveryGuestResponse
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest

abstract class RecoveryGuestExecutor :
    MapExecutor<ExtendedLoginApiService, RecoveryGuest, RecoveryGuestResponse, RecoveryGuestRequest>()
