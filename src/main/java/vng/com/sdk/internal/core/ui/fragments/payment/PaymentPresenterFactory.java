/*
 * Creates a PaymentPresenter around a PaymentManager. get() requests the manager from the held
 * provider on every call and passes it to newInstance, so each call yields a new presenter.
 * Whether the manager is shared between presenters depends on what the provider returns.
 */
package vng.com.sdk.internal.core.ui.fragments.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.PaymentManager;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final Provider<PaymentManager> processorProvider;

  public PaymentPresenterFactory(Provider<PaymentManager> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(processorProvider.get());
  }

  public static PaymentPresenterFactory create(Provider<PaymentManager> processorProvider) {
    return new PaymentPresenterFactory(processorProvider);
  }

  public static PaymentPresenter newInstance(PaymentManager processor) {
    return new PaymentPresenter(processor);
  }
}
