/*
 * Creates PaymentManager objects from six dependencies: a payment gateway, a ReceiptRetryManager,
 * a PaymentQueueManager, the game info, a receipt store and the encrypted game config serializer.
 * The constructor and create only keep the providers. get resolves them in the listed order and
 * passes the results to newInstance, which calls the PaymentManager constructor.
 * ReceiptRetryManager and PaymentQueueManager can themselves be built by PaymentSessionFactory and
 * PaymentFactory, and both of those also take a ReceiptStore.
 */
package vng.com.sdk.internal.core.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.payment.interfaces.PaymentGateway;
import vng.com.sdk.internal.core.payment.models.ReceiptStore;

public final class PaymentManagerFactory implements Factory<PaymentManager> {
  private final Provider<PaymentGateway> interfaceProvider;

  private final Provider<ReceiptRetryManager> sessionProvider;

  private final Provider<PaymentQueueManager> coordinatorProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<ReceiptStore> paymentModelProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public PaymentManagerFactory(Provider<PaymentGateway> interfaceProvider,
      Provider<ReceiptRetryManager> sessionProvider,
      Provider<PaymentQueueManager> coordinatorProvider, Provider<GameInfo> gameInfoProvider,
      Provider<ReceiptStore> paymentModelProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.interfaceProvider = interfaceProvider;
    this.sessionProvider = sessionProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.paymentModelProvider = paymentModelProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public PaymentManager get() {
    // The providers are asked in argument order on every call. A provider that throws stops the
    // call before the constructor runs, so no partly built manager is returned.
    return newInstance(interfaceProvider.get(), sessionProvider.get(), coordinatorProvider.get(), gameInfoProvider.get(), paymentModelProvider.get(), gameConfigProvider.get());
  }

  public static PaymentManagerFactory create(Provider<PaymentGateway> interfaceProvider,
      Provider<ReceiptRetryManager> sessionProvider,
      Provider<PaymentQueueManager> coordinatorProvider, Provider<GameInfo> gameInfoProvider,
      Provider<ReceiptStore> paymentModelProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new PaymentManagerFactory(interfaceProvider, sessionProvider, coordinatorProvider, gameInfoProvider, paymentModelProvider, gameConfigProvider);
  }

  /**
   * The trailing underscore keeps the parameter name apart from the Java keyword interface.
   */
  public static PaymentManager newInstance(PaymentGateway interface_,
      ReceiptRetryManager session, PaymentQueueManager coordinator, GameInfo gameInfo,
      ReceiptStore paymentModel, EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    return new PaymentManager(interface_, session, coordinator, gameInfo, paymentModel, gameConfig);
  }
}
