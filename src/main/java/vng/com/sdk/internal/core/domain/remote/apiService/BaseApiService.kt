package vng.com.sdk.internal.core.domain.remote.apiService

/**
 * Base interface for all API services.
 */
interface BaseApiService
