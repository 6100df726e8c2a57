/*
 * Sets the executor of a SecureAccountInvalidateRepository: create wraps a provider of
 * InvalidateSecureAccountExecutor, and injectMembers takes one executor from it and passes it to
 * the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.InvalidateSecureAccountExecutor;

public final class PaymentExecutorInjector implements MembersInjector<SecureAccountInvalidateRepository> {
    private final Provider<InvalidateSecureAccountExecutor> executorProvider;

    public PaymentExecutorInjector(Provider<InvalidateSecureAccountExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<SecureAccountInvalidateRepository> create(
            Provider<InvalidateSecureAccountExecutor> executorProvider) {
        return new PaymentExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(SecureAccountInvalidateRepository instance) {
        // The provider is queried once for each repository that is injected, and no result is kept
        // between calls.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Assigns the executor field directly with no null check, so that field must be non-private.
     */
    public static void injectExecutor(SecureAccountInvalidateRepository instance,
                                      InvalidateSecureAccountExecutor executor) {
        instance.executor = executor;
    }
}
