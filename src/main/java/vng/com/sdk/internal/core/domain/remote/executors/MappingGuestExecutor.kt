/*
 * Binds MapExecutor to ExtendedLoginApiService, producing MappingGuest from MappingGuestResponse
 * for a MappingGuestRequest, with null-valued body entries left out.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest

abstract class MappingGuestExecutor : MapExecutor<ExtendedLoginApiService, MappingGuest, MappingGuestResponse, MappingGuestRequest>()
