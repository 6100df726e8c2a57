package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.AcceptPolicyTrackingExecutor;

/**
 * Sets the acceptPolicyTrackingExecutor of an AcceptPolicyTrackingRepository: create builds the
 * injector around a provider, and injectMembers takes one executor from it and hands it to the
 * static injectExecutor.
 */
public final class StatusExecutorInjector implements MembersInjector<AcceptPolicyTrackingRepository> {
    private final Provider<AcceptPolicyTrackingExecutor> executorProvider;

    public StatusExecutorInjector(Provider<AcceptPolicyTrackingExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<AcceptPolicyTrackingRepository> create(
            Provider<AcceptPolicyTrackingExecutor> executorProvider) {
        return new StatusExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(AcceptPolicyTrackingRepository instance) {
        // Every injected repository triggers its own get call.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Plain field write, so acceptPolicyTrackingExecutor must be non-private, and whatever is
     * passed, including null, is stored unchanged.
     */
    public static void injectExecutor(AcceptPolicyTrackingRepository instance,
                                      AcceptPolicyTrackingExecutor executor) {
        instance.acceptPolicyTrackingExecutor = executor;
    }
}
