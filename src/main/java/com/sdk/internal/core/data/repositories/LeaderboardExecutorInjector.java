/*
 * Sets the executor of a UserRepository: the injector holds a provider, takes one executor from it
 * on each injectMembers call, and stores it through the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.SecureAccountExecutor;

public final class LeaderboardExecutorInjector implements MembersInjector<UserRepository> {
    private final Provider<SecureAccountExecutor> executorProvider;

    public LeaderboardExecutorInjector(Provider<SecureAccountExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<UserRepository> create(
            Provider<SecureAccountExecutor> executorProvider) {
        return new LeaderboardExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(UserRepository instance) {
        // A value returned by the provider is written as it is, including null.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Needs the executor field to be non-private, because it is assigned directly.
     */
    public static void injectExecutor(UserRepository instance, SecureAccountExecutor executor) {
        instance.executor = executor;
    }
}
