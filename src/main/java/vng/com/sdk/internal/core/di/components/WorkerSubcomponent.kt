/*
 * Dagger child of AppComponent, built through workerBuilder(), that only field-injects PassWorker
 * instances with the root component's bindings.
 */
package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
import vng.com.sdk.internal.core.helper.PassWorker

@Subcomponent
internal interface WorkerSubcomponent {
    @Subcomponent.Builder
    interface WorkerSubcomponentBuilder {
        fun build(): WorkerSubcomponent
    }
    fun inject(worker: PassWorker)
}
