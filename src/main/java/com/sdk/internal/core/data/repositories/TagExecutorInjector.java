/*
 * Sets the executor of an ApolloAppInboxCategoryRepository: the injector holds a provider, takes
 * one executor from it on each injectMembers call, and stores it through the static
 * injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxCategoryExecutor;

public final class TagExecutorInjector implements MembersInjector<ApolloAppInboxCategoryRepository> {
    private final Provider<ApolloAppInboxCategoryExecutor> executorProvider;

    public TagExecutorInjector(Provider<ApolloAppInboxCategoryExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloAppInboxCategoryRepository> create(
            Provider<ApolloAppInboxCategoryExecutor> executorProvider) {
        return new TagExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloAppInboxCategoryRepository instance) {
        // The provider is queried again for each injection, with no caching here.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Assigns the executor field directly, so it cannot be private, and any earlier value is
     * replaced.
     */
    public static void injectExecutor(ApolloAppInboxCategoryRepository instance,
                                      ApolloAppInboxCategoryExecutor executor) {
        instance.executor = executor;
    }
}
