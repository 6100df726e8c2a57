/*
 * Injects a ProtectGuestFragment. Each injectMembers call reads one ViewModelFactory from the
 * provider and passes it with the fragment to BaseDialogFragmentMembersInjector.injectDi. Nothing
 * else is set on the fragment here.
 */
package vng.com.sdk.internal.core.ui.fragments.protectGuest;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class ProtectGuestFragmentMembersInjector implements MembersInjector<ProtectGuestFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public ProtectGuestFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Same as calling the constructor with the one provider.
   */
  public static MembersInjector<ProtectGuestFragment> create(
      Provider<ViewModelFactory> componentProvider) {
    return new ProtectGuestFragmentMembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(ProtectGuestFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
