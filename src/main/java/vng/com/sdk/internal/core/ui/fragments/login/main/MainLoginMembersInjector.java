/*
 * Injects LoginFragment instances, while MainLoginFragment in the same package has its own
 * injector. Both route a ViewModelFactory through the same base dialog-fragment injector, and this
 * class resolves that factory anew on every injectMembers call.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class MainLoginMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  public MainLoginMembersInjector(Provider<ViewModelFactory> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelFactory> dependenciesProvider) {
    return new MainLoginMembersInjector(dependenciesProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Only the base-class dependency is injected, because this fragment has no fields of its own
    // to fill.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
  }
}
