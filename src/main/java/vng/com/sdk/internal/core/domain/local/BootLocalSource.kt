/*
 * Local cache source whose subclasses load and store BootInfo, fetched through a BootRequest.
 */
package vng.com.sdk.internal.core.domain.local

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest

abstract class BootLocalSource : LocalDataSource<BootInfo, BootRequest>()
