/*
 * Injects an existing SupportFragment. Each injectMembers call fetches a ViewModelFactory from the
 * stored provider and hands it, with the fragment, to the shared base dialog-fragment injector.
 */
package vng.com.sdk.internal.core.ui.fragments.login.support;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class SupportMembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  public SupportMembersInjector(Provider<ViewModelFactory> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<ViewModelFactory> dependenciesProvider) {
    return new SupportMembersInjector(dependenciesProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // The provider is resolved at injection time, so building this injector does not trigger any
    // provider work.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
  }
}
