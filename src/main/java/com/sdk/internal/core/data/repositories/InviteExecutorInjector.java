/*
 * Sets the executor of a RecoveryGuestRepository: create wraps a provider, and injectMembers takes
 * one executor from it per call and passes it to the static injectExecutor, which writes the
 * field.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.RecoveryGuestExecutor;

public final class InviteExecutorInjector implements MembersInjector<RecoveryGuestRepository> {
    private final Provider<RecoveryGuestExecutor> executorProvider;

    public InviteExecutorInjector(Provider<RecoveryGuestExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<RecoveryGuestRepository> create(
            Provider<RecoveryGuestExecutor> executorProvider) {
        return new InviteExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(RecoveryGuestRepository instance) {
        // Each injection calls get again.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Direct field write with no null check, and it needs a non-private executor field.
     */
    public static void injectExecutor(RecoveryGuestRepository instance,
                                      RecoveryGuestExecutor executor) {
        instance.executor = executor;
    }
}
