/*
 * Sets the executor of an ApolloAppInboxMessageRepository: create builds the injector around a
 * provider, and injectMembers asks that provider for one executor per call and hands it to the
 * static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageExecutor;

public final class MediaExecutorInjector implements MembersInjector<ApolloAppInboxMessageRepository> {
    private final Provider<ApolloAppInboxMessageExecutor> executorProvider;

    public MediaExecutorInjector(Provider<ApolloAppInboxMessageExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloAppInboxMessageRepository> create(
            Provider<ApolloAppInboxMessageExecutor> executorProvider) {
        return new MediaExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloAppInboxMessageRepository instance) {
        // Every injected repository triggers its own get call.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Plain field assignment, so the repository's executor field must be non-private, and an
     * earlier value is overwritten.
     */
    public static void injectExecutor(ApolloAppInboxMessageRepository instance,
                                      ApolloAppInboxMessageExecutor executor) {
        instance.executor = executor;
    }
}
