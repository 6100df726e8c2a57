/*
 * Dagger child of AppComponent that adds OkHttpModule's bindings and field-injects the
 * ApolloSocket and GameSocketClient instances; its builder takes no inputs.
 */
package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
import vng.com.sdk.internal.core.di.modules.OkHttpModule
import vng.com.sdk.internal.core.socket.ApolloSocket
import vng.com.sdk.internal.core.socket.GameSocketClient

@Subcomponent(modules = [
    OkHttpModule::class,
])
internal interface AnalyticsSubcomponent {
    @Subcomponent.Builder
    interface AnalyticsSubcomponentBuilder {
        fun build(): AnalyticsSubcomponent
    }
    fun inject(apolloSocket: ApolloSocket)
    fun inject(webSocket: GameSocketClient)
}
