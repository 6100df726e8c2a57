/*
 * Sets the executor of a GuestForgotPasswordRepository: create wraps a provider, and injectMembers
 * takes one executor from it per call and passes it to the static injectExecutor, which writes the
 * field.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.GuestForgotPasswordExecutor;

public final class SessionExecutorInjector implements MembersInjector<GuestForgotPasswordRepository> {
    private final Provider<GuestForgotPasswordExecutor> executorProvider;

    public SessionExecutorInjector(Provider<GuestForgotPasswordExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<GuestForgotPasswordRepository> create(
            Provider<GuestForgotPasswordExecutor> executorProvider) {
        return new SessionExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(GuestForgotPasswordRepository instance) {
        // A new get call is made for every injection, and no result is kept between calls.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Writes the executor field directly, so the field must be non-private and an earlier value is
     * overwritten.
     */
    public static void injectExecutor(GuestForgotPasswordRepository instance,
                                      GuestForgotPasswordExecutor executor) {
        instance.executor = executor;
    }
}
