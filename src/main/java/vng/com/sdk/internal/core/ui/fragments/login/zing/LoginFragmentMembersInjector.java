/*
 * Fills a ZingLoginFragment's injected members. Each injectMembers call pulls one ViewModelFactory
 * from the held provider and passes it, together with the fragment, to
 * BaseDialogFragmentMembersInjector.injectDi. The fragment therefore gets whatever instance the
 * provider yields at that moment.
 */
package vng.com.sdk.internal.core.ui.fragments.login.zing;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class LoginFragmentMembersInjector implements MembersInjector<ZingLoginFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public LoginFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static MembersInjector<ZingLoginFragment> create(
      Provider<ViewModelFactory> componentProvider) {
    return new LoginFragmentMembersInjector(
        componentProvider);
  }

  @Override
  public void injectMembers(ZingLoginFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
