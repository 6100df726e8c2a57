/*
 * Sets the executor of a MappingGuestRepository: create wraps a provider, and injectMembers takes
 * one executor from it per call and hands it to the static injectExecutor, which writes the field.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.MappingGuestExecutor;

public final class RankExecutorInjector implements MembersInjector<MappingGuestRepository> {
    private final Provider<MappingGuestExecutor> executorProvider;

    public RankExecutorInjector(Provider<MappingGuestExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<MappingGuestRepository> create(
            Provider<MappingGuestExecutor> executorProvider) {
        return new RankExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(MappingGuestRepository instance) {
        // Whatever the provider returns is passed on unchecked.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Assigns the field directly, so the executor field cannot be private.
     */
    public static void injectExecutor(MappingGuestRepository instance,
                                      MappingGuestExecutor executor) {
        instance.executor = executor;
    }
}
