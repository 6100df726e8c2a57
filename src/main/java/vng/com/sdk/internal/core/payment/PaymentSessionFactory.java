/*
 * Creates ReceiptRetryManager objects around a ReceiptStore. get resolves the store provider on
 * each call and passes the store to newInstance, the only place where the constructor is called.
 */
package vng.com.sdk.internal.core.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.models.ReceiptStore;

public final class PaymentSessionFactory implements Factory<ReceiptRetryManager> {
  private final Provider<ReceiptStore> paymentModelProvider;

  public PaymentSessionFactory(Provider<ReceiptStore> paymentModelProvider) {
    this.paymentModelProvider = paymentModelProvider;
  }

  @Override
  public ReceiptRetryManager get() {
    return newInstance(paymentModelProvider.get());
  }

  public static PaymentSessionFactory create(Provider<ReceiptStore> paymentModelProvider) {
    return new PaymentSessionFactory(paymentModelProvider);
  }

  /**
   * Static, so code that already holds a store can build a manager without a factory.
   */
  public static ReceiptRetryManager newInstance(ReceiptStore paymentModel) {
    return new ReceiptRetryManager(paymentModel);
  }
}
