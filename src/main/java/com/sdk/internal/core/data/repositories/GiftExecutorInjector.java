/*
 * Sets the submitTrackingExecutor of a SubmitTrackingRepository: the injector keeps a provider,
 * asks it for one executor on every injectMembers call, and stores that executor through the
 * static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.SubmitTrackingExecutor;

public final class GiftExecutorInjector implements MembersInjector<SubmitTrackingRepository> {
    private final Provider<SubmitTrackingExecutor> executorProvider;

    public GiftExecutorInjector(Provider<SubmitTrackingExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<SubmitTrackingRepository> create(
            Provider<SubmitTrackingExecutor> executorProvider) {
        return new GiftExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(SubmitTrackingRepository instance) {
        // The executor is not cached here, so each injection gets whatever the provider returns.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be non-private.
     */
    public static void injectExecutor(SubmitTrackingRepository instance,
                                      SubmitTrackingExecutor executor) {
        instance.submitTrackingExecutor = executor;
    }
}
