/*
 * Injects a PaymentFragment. On each injectMembers call it reads one ViewModelFactory from the
 * stored provider and delegates to BaseDialogFragmentMembersInjector.injectDi, which receives both
 * the fragment and that factory.
 */
package vng.com.sdk.internal.core.ui.fragments.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class PaymentFragmentMembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public PaymentFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Equivalent to the constructor, returning the injector typed as a MembersInjector.
   */
  public static MembersInjector<PaymentFragment> create(Provider<ViewModelFactory> componentProvider) {
    return new PaymentFragmentMembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
