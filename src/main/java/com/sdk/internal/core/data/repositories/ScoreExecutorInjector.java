/*
 * Sets the passLogExecutor of a PassLogRepository: create wraps a provider, and injectMembers
 * takes one executor from it and hands it to the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.PassLogExecutor;

public final class ScoreExecutorInjector implements MembersInjector<PassLogRepository> {
    private final Provider<PassLogExecutor> executorProvider;

    public ScoreExecutorInjector(Provider<PassLogExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<PassLogRepository> create(
            Provider<PassLogExecutor> executorProvider) {
        return new ScoreExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(PassLogRepository instance) {
        // Each injection calls get again.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Assigns the field directly, so passLogExecutor cannot be private, and any earlier value is
     * replaced.
     */
    public static void injectExecutor(PassLogRepository instance, PassLogExecutor executor) {
        instance.passLogExecutor = executor;
    }
}
