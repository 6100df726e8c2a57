/*
 * Injects an existing GuestLoginFragment by fetching a ViewModelFactory from the stored provider
 * on each injectMembers call. It passes the factory, together with the fragment, to the shared
 * base dialog-fragment injector, which does the actual assignment.
 */
package vng.com.sdk.internal.core.ui.fragments.login.guest;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class GuestLoginMembersInjector implements MembersInjector<GuestLoginFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  public GuestLoginMembersInjector(Provider<ViewModelFactory> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static MembersInjector<GuestLoginFragment> create(
      Provider<ViewModelFactory> dependenciesProvider) {
    return new GuestLoginMembersInjector(dependenciesProvider);
  }

  @Override
  public void injectMembers(GuestLoginFragment instance) {
    // Resolving here rather than in the constructor defers any provider work until a fragment is
    // injected.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
  }
}
