package vng.com.sdk.internal.core.domain.remote.apiService

/**
 * Login API service type used by the account executors; adds no endpoints to [LoginApiService].
 */
interface ExtendedLoginApiService : LoginApiService
