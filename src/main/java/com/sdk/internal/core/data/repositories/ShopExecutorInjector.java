/*
 * Sets three executors on a PurchaseRepository, for receipt verification, order creation and
 * reward registration, each taken from its own provider. injectMembers calls the three static
 * setters in a fixed order, and each setter assigns one repository field directly. The order
 * matters only when something fails: a get that throws leaves the fields after it unchanged.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.CreateOrderExecutor;
import vng.com.sdk.internal.core.domain.remote.executors.RewardRegistrationExecutor;
import vng.com.sdk.internal.core.domain.remote.executors.VerifyReceiptExecutor;

public final class ShopExecutorInjector implements MembersInjector<PurchaseRepository> {
    /**
     * Source of the value stored in verifyReceiptInfoExecutor.
     */
    private final Provider<VerifyReceiptExecutor> firstExecutorProvider;

    /**
     * Source of the value stored in createOrderExecutor.
     */
    private final Provider<CreateOrderExecutor> secondExecutorProvider;

    /**
     * Source of the value stored in rewardRegistrationExecutor.
     */
    private final Provider<RewardRegistrationExecutor> thirdExecutorProvider;

    public ShopExecutorInjector(Provider<VerifyReceiptExecutor> firstExecutorProvider,
                                Provider<CreateOrderExecutor> secondExecutorProvider,
                                Provider<RewardRegistrationExecutor> thirdExecutorProvider) {
        this.firstExecutorProvider = firstExecutorProvider;
        this.secondExecutorProvider = secondExecutorProvider;
        this.thirdExecutorProvider = thirdExecutorProvider;
    }

    public static MembersInjector<PurchaseRepository> create(
            Provider<VerifyReceiptExecutor> firstExecutorProvider,
            Provider<CreateOrderExecutor> secondExecutorProvider,
            Provider<RewardRegistrationExecutor> thirdExecutorProvider) {
        return new ShopExecutorInjector(firstExecutorProvider, secondExecutorProvider, thirdExecutorProvider);
    }

    @Override
    public void injectMembers(PurchaseRepository instance) {
        // Each provider is queried just before its own field is written. If, say, the second
        // provider's get throws, verifyReceiptInfoExecutor is already set while
        // createOrderExecutor and rewardRegistrationExecutor keep their previous values.
        injectFirstExecutor(instance, firstExecutorProvider.get());
        injectSecondExecutor(instance, secondExecutorProvider.get());
        injectThirdExecutor(instance, thirdExecutorProvider.get());
    }

    /**
     * Like the other two setters, this can be called directly to set a single executor without any
     * provider, and it needs the target field to be non-private.
     */
    public static void injectFirstExecutor(PurchaseRepository instance,
                                           VerifyReceiptExecutor firstExecutor) {
        instance.verifyReceiptInfoExecutor = firstExecutor;
    }

    public static void injectSecondExecutor(PurchaseRepository instance,
                                            CreateOrderExecutor secondExecutor) {
        instance.createOrderExecutor = secondExecutor;
    }

    public static void injectThirdExecutor(PurchaseRepository instance,
                                           RewardRegistrationExecutor thirdExecutor) {
        instance.rewardRegistrationExecutor = thirdExecutor;
    }
}
