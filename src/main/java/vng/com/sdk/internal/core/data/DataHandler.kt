package vng.com.sdk.internal.core.data

import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.domain.resources.Resource

/**
 * Completion is only a flag. The base execute() marks it complete without calling fetch.
 */
abstract class DataHandler<O, I : ARequest<*>> {
    private var completed: Boolean = false

    abstract fun getKey(): String

    abstract suspend fun fetch(request: I): Resource<O?>

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    open fun execute() {
        complete()
    }

    open fun complete() {
        this.completed = true
    }

    val isCompleted: Boolean
        get() = completed
}
