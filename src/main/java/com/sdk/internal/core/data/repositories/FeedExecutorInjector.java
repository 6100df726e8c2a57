/*
 * Sets the executor of an ApolloDiscoveryRepository: the provider given to create is read once per
 * injectMembers call, and the static injectExecutor then stores the result in the repository.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloDiscoveryExecutor;

public final class FeedExecutorInjector implements MembersInjector<ApolloDiscoveryRepository> {
    private final Provider<ApolloDiscoveryExecutor> executorProvider;

    public FeedExecutorInjector(Provider<ApolloDiscoveryExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloDiscoveryRepository> create(
            Provider<ApolloDiscoveryExecutor> executorProvider) {
        return new FeedExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloDiscoveryRepository instance) {
        // Whatever the provider returns, including null, is stored without any check.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Writes the executor field directly, so that field cannot be private.
     */
    public static void injectExecutor(ApolloDiscoveryRepository instance,
                                      ApolloDiscoveryExecutor executor) {
        instance.executor = executor;
    }
}
