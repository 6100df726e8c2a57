package vng.com.sdk.internal.core.enums

/**
 * ✅ Track ExecutionState của các usecase
 */
internal enum class ExecutionState {
	/**
	 * Only two states, so a finished use case returns to Idle.
	 */
	Idle,
	Executing
}
