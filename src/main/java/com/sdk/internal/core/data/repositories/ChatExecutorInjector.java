/*
 * Sets the two translate executors on a TranslateRepository by taking one value from each of two
 * providers. injectMembers runs the two static setters in a fixed order, free executor first and
 * private executor second, and both write the repository's fields directly.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.FreeTranslateExecutor;
import vng.com.sdk.internal.core.domain.remote.executors.PrivateTranslateExecutor;

public final class ChatExecutorInjector implements MembersInjector<TranslateRepository> {
    /**
     * Supplies the value written to freeTranslateExecutor.
     */
    private final Provider<FreeTranslateExecutor> primaryExecutorProvider;

    /**
     * Supplies the value written to privateTranslateExecutor.
     */
    private final Provider<PrivateTranslateExecutor> secondaryExecutorProvider;

    public ChatExecutorInjector(Provider<FreeTranslateExecutor> primaryExecutorProvider,
                                Provider<PrivateTranslateExecutor> secondaryExecutorProvider) {
        this.primaryExecutorProvider = primaryExecutorProvider;
        this.secondaryExecutorProvider = secondaryExecutorProvider;
    }

    public static MembersInjector<TranslateRepository> create(
            Provider<FreeTranslateExecutor> primaryExecutorProvider,
            Provider<PrivateTranslateExecutor> secondaryExecutorProvider) {
        return new ChatExecutorInjector(primaryExecutorProvider, secondaryExecutorProvider);
    }

    @Override
    public void injectMembers(TranslateRepository instance) {
        // The second provider is only queried after the first field is set, so if the first get
        // throws, neither field changes, and if the second throws, only freeTranslateExecutor has
        // been set.
        injectPrimaryExecutor(instance, primaryExecutorProvider.get());
        injectSecondaryExecutor(instance, secondaryExecutorProvider.get());
    }

    /**
     * This setter and the next are static so an executor can be set on its own without a provider,
     * and both need the target fields to be non-private.
     */
    public static void injectPrimaryExecutor(TranslateRepository instance,
                                             FreeTranslateExecutor primaryExecutor) {
        instance.freeTranslateExecutor = primaryExecutor;
    }

    public static void injectSecondaryExecutor(TranslateRepository instance,
                                               PrivateTranslateExecutor secondaryExecutor) {
        instance.privateTranslateExecutor = secondaryExecutor;
    }
}
