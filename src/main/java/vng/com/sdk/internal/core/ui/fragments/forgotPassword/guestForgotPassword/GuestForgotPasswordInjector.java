/*
 * Injects a GuestForgotPasswordFragment after construction by fetching a ViewModelFactory from the
 * stored provider and giving it to the dialog-fragment base injector.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class GuestForgotPasswordInjector implements MembersInjector<GuestForgotPasswordFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public GuestForgotPasswordInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<GuestForgotPasswordFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new GuestForgotPasswordInjector(diProvider);
  }

  @Override
  public void injectMembers(GuestForgotPasswordFragment instance) {
    // The provider is consulted on each call, so separate fragment instances each trigger their
    // own lookup.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
