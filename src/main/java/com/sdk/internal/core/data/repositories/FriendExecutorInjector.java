/*
 * Sets two executors on a ConfigTimeRepository, a latency-tracking one and a config-time one, each
 * taken from its own provider. injectMembers calls the two static setters in a fixed order, and
 * each setter assigns one repository field directly.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ConfigTimeExecutor;
import vng.com.sdk.internal.core.domain.remote.executors.LatencyTrackingExecutor;

public final class FriendExecutorInjector implements MembersInjector<ConfigTimeRepository> {
    /**
     * Source of the value stored in latencyTrackingExecutor.
     */
    private final Provider<LatencyTrackingExecutor> primaryExecutorProvider;

    /**
     * Source of the value stored in configTimeExecutor.
     */
    private final Provider<ConfigTimeExecutor> secondaryExecutorProvider;

    public FriendExecutorInjector(Provider<LatencyTrackingExecutor> primaryExecutorProvider,
                                  Provider<ConfigTimeExecutor> secondaryExecutorProvider) {
        this.primaryExecutorProvider = primaryExecutorProvider;
        this.secondaryExecutorProvider = secondaryExecutorProvider;
    }

    public static MembersInjector<ConfigTimeRepository> create(
            Provider<LatencyTrackingExecutor> primaryExecutorProvider,
            Provider<ConfigTimeExecutor> secondaryExecutorProvider) {
        return new FriendExecutorInjector(primaryExecutorProvider, secondaryExecutorProvider);
    }

    @Override
    public void injectMembers(ConfigTimeRepository instance) {
        // Each provider is queried just before its own field is written, so if the second get
        // throws, latencyTrackingExecutor is already set and configTimeExecutor keeps its previous
        // value.
        injectPrimaryExecutor(instance, primaryExecutorProvider.get());
        injectSecondaryExecutor(instance, secondaryExecutorProvider.get());
    }

    /**
     * This setter and the next one can also be called directly with a prepared executor, as tests
     * might do, and both need the target fields to be non-private.
     */
    public static void injectPrimaryExecutor(ConfigTimeRepository instance,
                                             LatencyTrackingExecutor primaryExecutor) {
        instance.latencyTrackingExecutor = primaryExecutor;
    }

    public static void injectSecondaryExecutor(ConfigTimeRepository instance,
                                               ConfigTimeExecutor secondaryExecutor) {
        instance.configTimeExecutor = secondaryExecutor;
    }
}
