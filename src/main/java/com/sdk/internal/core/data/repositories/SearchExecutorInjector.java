/*
 * Sets the executor of an ApolloMessageCountRepository: the injector holds a provider of
 * ApolloMessageCountExecutor, takes one executor from it on each injectMembers call, and stores it
 * through the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloMessageCountExecutor;

public final class SearchExecutorInjector implements MembersInjector<ApolloMessageCountRepository> {
    private final Provider<ApolloMessageCountExecutor> executorProvider;

    public SearchExecutorInjector(Provider<ApolloMessageCountExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloMessageCountRepository> create(
            Provider<ApolloMessageCountExecutor> executorProvider) {
        return new SearchExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloMessageCountRepository instance) {
        // The provider is queried once for each repository that is injected.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Plain field assignment with no null check, and it needs the executor field to be
     * non-private.
     */
    public static void injectExecutor(ApolloMessageCountRepository instance,
                                      ApolloMessageCountExecutor executor) {
        instance.executor = executor;
    }
}
