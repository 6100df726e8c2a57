/*
 * Supplies a PaymentGateway by feeding a ReceiptStore from its provider into
 * PaymentModule.provideStackPaymentService. It takes the same module type and store input as
 * PaymentGatewayFactory but calls provideStackPaymentService instead of
 * provideStackReceiptHandler.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.payment.interfaces.PaymentGateway;
import vng.com.sdk.internal.core.payment.models.ReceiptStore;

public final class PaymentProcessorFactory implements Factory<PaymentGateway> {
  private final PaymentModule module;

  private final javax.inject.Provider<ReceiptStore> modelProvider;

  public PaymentProcessorFactory(
      PaymentModule module, javax.inject.Provider<ReceiptStore> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentGateway get() {
    return provideProcessor(module, modelProvider.get());
  }

  public static PaymentProcessorFactory create(
      PaymentModule module, javax.inject.Provider<ReceiptStore> modelProvider) {
    return new PaymentProcessorFactory(module, modelProvider);
  }

  public static PaymentGateway provideProcessor(PaymentModule instance, ReceiptStore model) {
    // Throws NullPointerException with this message if the module returns null, rather than
    // injecting a null gateway.
    return Preconditions.checkNotNull(
        instance.provideStackPaymentService(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
