/*
 * Sets the executor of an UpdateExtInfoRepository: the injector keeps a provider of
 * UpdateExtInfoExecutor, reads it once per injectMembers call, and stores the result through the
 * static injectExecutor.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.UpdateExtInfoExecutor;

public final class ReportExecutorInjector implements MembersInjector<UpdateExtInfoRepository> {
    private final Provider<UpdateExtInfoExecutor> executorProvider;

    public ReportExecutorInjector(Provider<UpdateExtInfoExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<UpdateExtInfoRepository> create(
            Provider<UpdateExtInfoExecutor> executorProvider) {
        return new ReportExecutorInjector(executorProvider);
    }

    @Override
    public void injectMembers(UpdateExtInfoRepository instance) {
        // Each call gets a value from the provider again, with no caching here.
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Direct field write, so the executor field must be non-private, and null would be stored
     * unchanged.
     */
    public static void injectExecutor(UpdateExtInfoRepository instance,
                                      UpdateExtInfoExecutor executor) {
        instance.executor = executor;
    }
}
