/*
 * Produces ReceiptStore objects, each wrapping the encrypted serializer for PaymentConfig. get
 * resolves the serializer provider on every call and passes it to newInstance. A new ReceiptStore
 * is therefore constructed on each call, even if the serializer behind it is shared.
 */
package vng.com.sdk.internal.core.payment.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class PaymentModelFactory implements Factory<ReceiptStore> {
  private final Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  public PaymentModelFactory(
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    this.paymentConfigProvider = paymentConfigProvider;
  }

  @Override
  public ReceiptStore get() {
    return newInstance(paymentConfigProvider.get());
  }

  public static PaymentModelFactory create(
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    return new PaymentModelFactory(paymentConfigProvider);
  }

  /**
   * Static, so a caller that already holds a serializer can build a store without a factory.
   */
  public static ReceiptStore newInstance(
      EncryptedDataStoreSerializer<PaymentConfig> paymentConfig) {
    return new ReceiptStore(paymentConfig);
  }
}
