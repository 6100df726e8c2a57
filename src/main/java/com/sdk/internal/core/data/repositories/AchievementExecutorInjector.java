/*
 * Sets the executor that a SendLogRepository depends on, following Dagger's MembersInjector
 * contract: create wraps a provider, and injectMembers takes one executor from it and passes it to
 * the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ALogExecutor;

public final class AchievementExecutorInjector implements MembersInjector<SendLogRepository> {
    private final Provider<ALogExecutor> executorProvider;

    public AchievementExecutorInjector(Provider<ALogExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<SendLogRepository> create(
            Provider<ALogExecutor> executorProvider) {
        return new AchievementExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(SendLogRepository instance) {
        // Each call asks the provider again rather than reusing an earlier executor.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Assigns the field directly, so sendLogExecutor cannot be private.
     */
    public static void injectExecutor(SendLogRepository instance, ALogExecutor executor) {
        instance.sendLogExecutor = executor;
    }
}
