/*
 * Injects an EmailLoginFragment that has already been created. It pulls a ViewModelFactory from
 * its provider and passes it, with the fragment, to the shared base dialog-fragment injector. The
 * fragment is neither constructed nor otherwise changed here.
 */
package vng.com.sdk.internal.core.ui.fragments.login.email;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class EmailLoginMembersInjector implements MembersInjector<EmailLoginFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  public EmailLoginMembersInjector(Provider<ViewModelFactory> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static MembersInjector<EmailLoginFragment> create(
      Provider<ViewModelFactory> dependenciesProvider) {
    return new EmailLoginMembersInjector(dependenciesProvider);
  }

  @Override
  public void injectMembers(EmailLoginFragment instance) {
    // The provider's get() is called again for every fragment injected.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
  }
}
