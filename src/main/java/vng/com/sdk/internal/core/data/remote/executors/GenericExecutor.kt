package vng.com.sdk.internal.core.data.remote.executors

/**
 * Adds nothing of its own, so all behaviour comes from BaseExecutor.
 */
class GenericExecutor : BaseExecutor()
