/*
 * Injects a ForgotPasswordFragment, the fragment type this package's injector targets, by
 * resolving a ViewModelFactory from the provider and passing it to the dialog-fragment base
 * injector.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class EmailForgotPasswordInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public EmailForgotPasswordInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new EmailForgotPasswordInjector(diProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // Provider lookup happens here on every injection rather than once in the constructor.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
