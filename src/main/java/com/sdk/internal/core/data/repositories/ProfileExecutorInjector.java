/*
 * Sets the executor of a SecureAccountInitRepository: the injector holds a provider of
 * InitSecureAccountExecutor, asks it for one executor on each injectMembers call, and stores it
 * through the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.InitSecureAccountExecutor;

public final class ProfileExecutorInjector implements MembersInjector<SecureAccountInitRepository> {
    private final Provider<InitSecureAccountExecutor> executorProvider;

    public ProfileExecutorInjector(Provider<InitSecureAccountExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<SecureAccountInitRepository> create(
            Provider<InitSecureAccountExecutor> executorProvider) {
        return new ProfileExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(SecureAccountInitRepository instance) {
        // Each injection makes a new get call on the provider.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Plain field write, so the repository's executor field must be non-private and is overwritten
     * if it was already set.
     */
    public static void injectExecutor(SecureAccountInitRepository instance,
                                      InitSecureAccountExecutor executor) {
        instance.executor = executor;
    }
}
