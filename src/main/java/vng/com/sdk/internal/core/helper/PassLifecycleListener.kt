/*
 * Turns AndroidX lifecycle callbacks into simple overridable hooks. A private
 * DefaultLifecycleObserver logs each callback and then calls the matching hook on the enclosing
 * listener. onCreate is only logged, with no hook. All hooks are empty by default, so subclasses
 * override only the events they care about.
 */
package vng.com.sdk.internal.core.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner


abstract class PassLifecycleListener {
    open fun onStopped() {}
    open fun onStarted() {}
    open fun onPaused() {}
    open fun onResumed() {}
    open fun onDestroyed() {}
    /**
     * The observer reaches the enclosing instance through this@PassLifecycleListener, because
     * inside the anonymous object a plain this means the observer.
     */
    private val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            logLifecycleEvent(this@PassLifecycleListener, "onCreate")
        }

        override fun onStart(owner: LifecycleOwner) {
            logLifecycleEvent(this@PassLifecycleListener, "onStart")
            this@PassLifecycleListener.onStarted()
        }

        override fun onStop(owner: LifecycleOwner) {
            logLifecycleEvent(this@PassLifecycleListener, "onStop")
            this@PassLifecycleListener.onStopped()
        }

        override fun onPause(owner: LifecycleOwner) {
            logLifecycleEvent(this@PassLifecycleListener, "onPause")
            this@PassLifecycleListener.onPaused()
        }

        override fun onResume(owner: LifecycleOwner) {
            logLifecycleEvent(this@PassLifecycleListener, "onResume")
            this@PassLifecycleListener.onResumed()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            logLifecycleEvent(this@PassLifecycleListener, "onDestroy")
            this@PassLifecycleListener.onDestroyed()
        }
    }

    companion object {
        @JvmStatic
        fun logLifecycleEvent(listener: PassLifecycleListener, event: String) {
            // The message is the simple class name, a dash, toString, then the event; the fully
            // qualified name is stripped from toString. For example, a default toString of
            // a.b.Foo@1a2b gives "Foo-@1a2b onStart".
            SdkLogger.debug(SdkLogger.LogType.debug, "${listener::class.simpleName}-${listener} $event".replace(listener::class.java.name, ""))
        }
    }
}
