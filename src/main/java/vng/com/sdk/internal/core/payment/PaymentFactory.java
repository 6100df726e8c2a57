/*
 * Builds PaymentQueueManager objects from a receipt store, three use cases (receipt verification,
 * order creation and reward registration) and the game info. The constructor and create only keep
 * the five providers. get resolves them in argument order and forwards the results to newInstance,
 * the single place where the PaymentQueueManager constructor is called.
 */
package vng.com.sdk.internal.core.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCase;
import vng.com.sdk.internal.core.payment.models.ReceiptStore;

public final class PaymentFactory implements Factory<PaymentQueueManager> {
  private final Provider<ReceiptStore> paymentModelProvider;

  private final Provider<VerifyReceiptInfoUseCase> stepUseCaseProvider;

  private final Provider<CreateOrderUseCase> userUseCaseProvider;

  private final Provider<RewardRegistrationUseCase> infoUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public PaymentFactory(Provider<ReceiptStore> paymentModelProvider,
      Provider<VerifyReceiptInfoUseCase> stepUseCaseProvider,
      Provider<CreateOrderUseCase> userUseCaseProvider,
      Provider<RewardRegistrationUseCase> infoUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.paymentModelProvider = paymentModelProvider;
    this.stepUseCaseProvider = stepUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.infoUseCaseProvider = infoUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public PaymentQueueManager get() {
    // Every call asks all five providers again, so whether two managers share a dependency depends
    // on how those providers are bound, not on this class.
    return newInstance(paymentModelProvider.get(), stepUseCaseProvider.get(), userUseCaseProvider.get(), infoUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static PaymentFactory create(Provider<ReceiptStore> paymentModelProvider,
      Provider<VerifyReceiptInfoUseCase> stepUseCaseProvider,
      Provider<CreateOrderUseCase> userUseCaseProvider,
      Provider<RewardRegistrationUseCase> infoUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new PaymentFactory(paymentModelProvider, stepUseCaseProvider, userUseCaseProvider, infoUseCaseProvider, gameInfoProvider);
  }

  /**
   * Arguments go to the constructor in the order it declares them. The use case parameters are
   * told apart by type, not by name, so match by type when editing.
   */
  public static PaymentQueueManager newInstance(ReceiptStore paymentModel,
      VerifyReceiptInfoUseCase stepUseCase, CreateOrderUseCase userUseCase,
      RewardRegistrationUseCase infoUseCase, GameInfo gameInfo) {
    return new PaymentQueueManager(paymentModel, stepUseCase, userUseCase, infoUseCase, gameInfo);
  }
}
