/*
 * Injects a RecoveryGuestFragment. On each injectMembers call it reads one ViewModelFactory from
 * the stored provider and hands it, with the fragment, to
 * BaseDialogFragmentMembersInjector.injectDi. No other fields are touched.
 */
package vng.com.sdk.internal.core.ui.fragments.recoveryGuest;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class RecoveryGuestFragmentMembersInjector implements MembersInjector<RecoveryGuestFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public RecoveryGuestFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Static equivalent of the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<RecoveryGuestFragment> create(
      Provider<ViewModelFactory> componentProvider) {
    return new RecoveryGuestFragmentMembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(RecoveryGuestFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
