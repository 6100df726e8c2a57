/*
 * Injects an EmailRegisterFragment. Each injectMembers call takes one ViewModelFactory from the
 * provider and passes it with the fragment to BaseDialogFragmentMembersInjector.injectDi. No other
 * members are assigned.
 */
package vng.com.sdk.internal.core.ui.fragments.register.emailRegister;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class EmailRegisterFragmentMembersInjector implements MembersInjector<EmailRegisterFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public EmailRegisterFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Static shortcut for the constructor, keeping the single provider.
   */
  public static MembersInjector<EmailRegisterFragment> create(
      Provider<ViewModelFactory> componentProvider) {
    return new EmailRegisterFragmentMembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(EmailRegisterFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
