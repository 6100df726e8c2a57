/*
 * Turns Android lifecycle callbacks into overridable hooks: once the observer field is added to a
 * Lifecycle, each callback first writes a debug line through SdkLogger and then calls the matching
 * open method. The hooks do nothing by default, so a subclass overrides only the ones it needs and
 * still gets every transition logged.
 */
package vng.com.sdk.internal.core.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseLifecycleComponent {
    /**
     * The owner argument is unused, so an instance registered with several owners sends all of
     * their callbacks to the same hooks.
     */
    val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            this@BaseLifecycleComponent.logLifecycle("onCreate")
            this@BaseLifecycleComponent.onCreated()
        }

        override fun onStart(owner: LifecycleOwner) {
            this@BaseLifecycleComponent.logLifecycle("onStart")
            this@BaseLifecycleComponent.onStarted()
        }

        override fun onResume(owner: LifecycleOwner) {
            this@BaseLifecycleComponent.logLifecycle("onResume")
            this@BaseLifecycleComponent.onResumed()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@BaseLifecycleComponent.logLifecycle("onPause")
            this@BaseLifecycleComponent.onPaused()
        }

        override fun onStop(owner: LifecycleOwner) {
            this@BaseLifecycleComponent.logLifecycle("onStop")
            this@BaseLifecycleComponent.onStopped()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            this@BaseLifecycleComponent.logLifecycle("onDestroy")
            this@BaseLifecycleComponent.onDestroyed()
        }
    }

    private fun logLifecycle(text: String) {
        // Frame 0 is logLifecycle itself, so frame 1 is the observer callback that called it, and
        // its methodName (for example onStart) goes into the message.
        val stackTrace = Throwable().stackTrace[1]
        val logMessage = "$${this::class.simpleName}\n\t" +
                "${stackTrace.methodName}\n\t" +
                "params: $text"
        // This passes through SdkLogger's level gate, so these lines are queued until a level is
        // set and are dropped when the level is above DEBUG.
        SdkLogger.debug(
            logType = SdkLogger.LogType.debug,
            message = logMessage,
        )
    }

    open fun onCreated() {}

    open fun onStarted() {}

    open fun onResumed() {}

    open fun onPaused() {}

    open fun onStopped() {}

    open fun onDestroyed() {}
}
