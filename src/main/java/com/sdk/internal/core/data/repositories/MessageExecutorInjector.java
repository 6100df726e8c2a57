/*
 * Sets the popupLoginExecutor of a PopupLoginRepository: the injector keeps a provider, takes one
 * executor from it on each injectMembers call, and stores it through the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.PopupLoginExecutor;

public final class MessageExecutorInjector implements MembersInjector<PopupLoginRepository> {
    private final Provider<PopupLoginExecutor> executorProvider;

    public MessageExecutorInjector(Provider<PopupLoginExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<PopupLoginRepository> create(
            Provider<PopupLoginExecutor> executorProvider) {
        return new MessageExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(PopupLoginRepository instance) {
        // Each injection calls get again.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Writes the field directly, so popupLoginExecutor cannot be private, and any earlier value is
     * replaced.
     */
    public static void injectExecutor(PopupLoginRepository instance, PopupLoginExecutor executor) {
        instance.popupLoginExecutor = executor;
    }
}
