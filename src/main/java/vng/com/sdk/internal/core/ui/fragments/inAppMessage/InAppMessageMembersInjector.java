/*
 * Fills dependencies into an InAppMessageFragment that already exists. create() wraps a
 * ViewModelFactory provider. Each injectMembers call then takes a factory from that provider and
 * hands it, with the fragment, to the shared base dialog-fragment injector.
 */
package vng.com.sdk.internal.core.ui.fragments.inAppMessage;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class InAppMessageMembersInjector implements MembersInjector<InAppMessageFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  public InAppMessageMembersInjector(Provider<ViewModelFactory> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static MembersInjector<InAppMessageFragment> create(
      Provider<ViewModelFactory> dependenciesProvider) {
    return new InAppMessageMembersInjector(dependenciesProvider);
  }

  @Override
  public void injectMembers(InAppMessageFragment instance) {
    // The provider is queried on every call rather than when this injector is built, so the
    // factory is resolved only when a fragment is actually injected.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
  }
}
