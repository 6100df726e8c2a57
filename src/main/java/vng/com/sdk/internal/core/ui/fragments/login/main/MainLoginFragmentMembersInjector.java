/*
 * Injects an existing MainLoginFragment. Each injectMembers call fetches a ViewModelFactory from
 * the stored provider and passes it, with the fragment, to the shared base dialog-fragment
 * injector. Nothing else on the fragment is set here.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class MainLoginFragmentMembersInjector implements MembersInjector<MainLoginFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  public MainLoginFragmentMembersInjector(Provider<ViewModelFactory> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static MembersInjector<MainLoginFragment> create(
      Provider<ViewModelFactory> dependenciesProvider) {
    return new MainLoginFragmentMembersInjector(dependenciesProvider);
  }

  @Override
  public void injectMembers(MainLoginFragment instance) {
    // The factory is fetched per injection, not cached, so each fragment receives whatever the
    // provider yields at that moment.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
  }
}
