/*
 * Supplies a ReceiptRetryManager by resolving a ReceiptStore and passing it to
 * PaymentModule.provideStackReceiptHandler. get fetches the store afresh on each call and hands
 * it, together with the stored module, to the static provideGateway.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.payment.ReceiptRetryManager;
import vng.com.sdk.internal.core.payment.models.ReceiptStore;

public final class PaymentGatewayFactory implements Factory<ReceiptRetryManager> {
  private final PaymentModule module;

  private final javax.inject.Provider<ReceiptStore> modelProvider;

  public PaymentGatewayFactory(
      PaymentModule module, javax.inject.Provider<ReceiptStore> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReceiptRetryManager get() {
    return provideGateway(module, modelProvider.get());
  }

  public static PaymentGatewayFactory create(
      PaymentModule module, javax.inject.Provider<ReceiptStore> modelProvider) {
    return new PaymentGatewayFactory(module, modelProvider);
  }

  public static ReceiptRetryManager provideGateway(PaymentModule instance, ReceiptStore store) {
    // A null manager from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideStackReceiptHandler(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
