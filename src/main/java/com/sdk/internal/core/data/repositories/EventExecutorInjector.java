/*
 * Sets the executor of an ApolloAppInboxMessageReadRepository: create builds the injector around a
 * provider, and injectMembers takes one executor from that provider and hands it to the static
 * injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageReadExecutor;

public final class EventExecutorInjector implements MembersInjector<ApolloAppInboxMessageReadRepository> {
    private final Provider<ApolloAppInboxMessageReadExecutor> executorProvider;

    public EventExecutorInjector(Provider<ApolloAppInboxMessageReadExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloAppInboxMessageReadRepository> create(
            Provider<ApolloAppInboxMessageReadExecutor> executorProvider) {
        return new EventExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloAppInboxMessageReadRepository instance) {
        // A new get call is made for every repository that is injected.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Plain field write, so the repository's executor field must be non-private and visible from
     * this package.
     */
    public static void injectExecutor(ApolloAppInboxMessageReadRepository instance,
                                      ApolloAppInboxMessageReadExecutor executor) {
        instance.executor = executor;
    }
}
