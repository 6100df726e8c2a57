/*
 * Groups a fixed number of Play services tasks so that listeners can be attached across all of
 * them. Tasks are registered first, through createTask or addTask, until their count reaches
 * taskCount, and only then may listeners be added. Failure and success listeners are attached to
 * each task and fire once per task. A complete listener is shared by all tasks and fires once,
 * after every task has completed, with an overall success flag and the joined error messages.
 */
package vng.com.sdk.internal.core.payment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class MultipleTaskCompletionSource(
    private val taskCount: Int
) {
    /**
     * Tracks tasks in registration order; its size is both the lock state and the completion
     * target that CompleteListener counts toward.
     */
    private val tasks = mutableListOf<Task<*>>()

    // Locked once the expected number of tasks has been registered
    private val isLocked: Boolean
        get() = tasks.size == taskCount

    /**
     * Returns the source rather than its task so the caller can set the result or exception. For
     * example, with taskCount 2, a third call throws.
     */
    @Synchronized
    fun createTask(): TaskCompletionSource<*> {
        if(isLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has been locked. You have created enough tasks.")
        }
        if(tasks.size == taskCount) {
            throw IllegalStateException("All tasks have been created")
        }
        val taskCompletionSource = TaskCompletionSource<Any>()
        tasks.add(taskCompletionSource.task)
        return taskCompletionSource
    }

    /**
     * Shares one count with createTask, so tasks created and tasks added together may not exceed
     * taskCount.
     */
    @Synchronized
    fun addTask(task: Task<*>) {
        if(isLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has been locked. You have created enough tasks.")
        }
        if(tasks.size == taskCount) {
            throw IllegalStateException("All tasks have been created")
        }
        tasks.add(task)
    }

    /**
     * Each task gets its own callback, so two failing tasks call it twice, each time with that
     * task and its exception.
     */
    @Synchronized
    fun addFailureListener(failureListener: (task: Task<*>, exception: Exception) -> Unit): MultipleTaskCompletionSource {
        if(!isLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a failure listener.")
        }
        tasks.forEach { task ->
            task.addOnFailureListener { exception ->
                invokeFailure(failureListener, task, exception)
            }
        }
        return this
    }

    @Synchronized
    fun addCompleteListener(completeListener: (success: Boolean, messagesError: String) -> Unit): MultipleTaskCompletionSource {
        if(!isLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a complete listener.")
        }
        // Counter, flag and message holder are made per call, so each complete listener added
        // keeps its own tally.
        val counter = AtomicInteger(0)
        // Starts true and is combined with each task's success, so a single failed task makes the
        // reported flag false.
        val ab: AtomicBoolean = AtomicBoolean(true)
        val messagesError = Ref.ObjectRef<String>()
        messagesError.element = ""
        tasks.forEach { task ->
            task.addOnCompleteListener(CompleteListener(ab, counter, this, completeListener, messagesError))
        }
        return this
    }

    @Synchronized
    fun addSuccessListener(successListener: (result: Any) -> Unit): MultipleTaskCompletionSource {
        if(!isLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a cancel listener.")
        }
        // A new SuccessListener wraps the callback for each task, so it runs once per successful
        // task.
        tasks.forEach { task ->
            task.addOnSuccessListener(SuccessListener(successListener)::notifySuccess)
        }
        return this
    }

    private fun invokeFailure(listener: (task: Task<*>, exception: Exception) -> Unit, task: Task<*>, exception: Exception) {
        listener(task, exception)
    }

    // Collects the outcome of every task and reports once all of them have completed
    private class CompleteListener<TResult>(val ab: AtomicBoolean, val counter: AtomicInteger, val owner: MultipleTaskCompletionSource, val listener: (success: Boolean, messagesError: String) -> Unit, val ref: Ref.ObjectRef<String>) : OnCompleteListener<TResult> {

        override fun onComplete(task: Task<TResult>) {
            ab.set(ab.get() && task.isSuccessful)
            // Blank messages are skipped, and the rest are joined with a comma and a space in
            // completion order; for example, "timeout" then "denied" gives "timeout, denied".
            task.exception?.message?.let {
                if(it.trim().isNotEmpty()) {
                    if(ref.element != null && ref.element.toString().trim().isNotEmpty())
                        ref.element += ", "
                    ref.element += it
                }
            }
            val count = counter.incrementAndGet()
            // Compares with the number of tracked tasks rather than with which task finished; with
            // three tasks, whichever completes third triggers the listener.
            if(count == owner.tasks.size) {
                listener(ab.get(), ref.element.toString())
            }
        }
    }

    private class SuccessListener(val listener: (result: Any) -> Unit)  {
        fun notifySuccess(any: Any?) {
            // A null result is passed on as Unit because the callback takes a non-null value.
            listener(any ?: Unit)
        }
    }
}
