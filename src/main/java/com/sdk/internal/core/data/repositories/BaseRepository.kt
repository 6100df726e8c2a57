/*
 * Serves as the base for repositories: on construction it builds a repository subcomponent from
 * SdkCore, lets the subclass inject itself, then collects the subclass's handlers. bind attaches
 * the lifecycle observer; on destroy the observer is removed and execute is called on each
 * handler, while unbind calls complete on each handler.
 */
package com.sdk.internal.core.data.repositories

import androidx.lifecycle.Lifecycle
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.helper.BaseLifecycleComponent
import vng.com.sdk.internal.core.helper.SdkLogger

abstract class BaseRepository : BaseLifecycleComponent(), LifecycleBinder {

    private val handlers = ArrayList<DataHandler<*, *>>()

    /**
     * inject must run before createHandlers, because subclasses return their lateinit executors,
     * which only injection sets.
     */
    init {
        inject(
            SdkCore.getInstance().passSDKComponent.repositoryBuilder()
                .build()
        )
        handlers.addAll(createHandlers())
    }

    private var lifecycle: Lifecycle? = null

    override fun bind(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(observer)
    }

    abstract fun createHandlers(): ArrayList<DataHandler<*, *>>

    internal abstract fun inject(component: RepositorySubcomponent)

    override fun onDestroyed() {
        super.onDestroyed()
        this.logLifecycleEvent("onDestroy")
        this.lifecycle?.removeObserver(observer)
        this.lifecycle = null


        handlers.forEach {
            it.execute()
        }
    }


    override fun unbind() {
        this.logLifecycleEvent("cancel")
        handlers.forEach {
            it.complete()
        }
    }

    private fun getTag(): String {
        return this.javaClass.simpleName
    }

    /**
     * Element 1 of the new Throwable's stack trace is the caller, so a call from unbind logs that
     * method's name with params "cancel".
     */
    private fun logLifecycleEvent(text: String) {
        SdkLogger.debug(
            SdkLogger.LogType.debug,
            "${this.getTag()}\n\t${Throwable().stackTrace[1].methodName}\n\tparams: $text"
        )
    }

}
