/*
 * Sets the executor of an UpdateUserRepository: create wraps a provider of UserInfoExecutor, and
 * injectMembers takes one executor from it and passes it to the static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.UserInfoExecutor;

public final class TaskExecutorInjector implements MembersInjector<UpdateUserRepository> {
    private final Provider<UserInfoExecutor> executorProvider;

    public TaskExecutorInjector(Provider<UserInfoExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<UpdateUserRepository> create(
            Provider<UserInfoExecutor> executorProvider) {
        return new TaskExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(UpdateUserRepository instance) {
        // Each injection calls get again.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Writes the field directly, so the executor field must be non-private.
     */
    public static void injectExecutor(UpdateUserRepository instance, UserInfoExecutor executor) {
        instance.executor = executor;
    }
}
