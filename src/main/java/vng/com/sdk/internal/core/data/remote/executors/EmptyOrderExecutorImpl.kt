/*
 * Subclasses BaseExecutorImpl without overriding anything, so it behaves exactly like it.
 */
package vng.com.sdk.internal.core.data.remote.executors

internal class EmptyOrderExecutorImpl: BaseExecutorImpl() {

}
