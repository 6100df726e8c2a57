/*
 * Injects a DismissConfirmDialogFragment by setting only its inherited view-model factory,
 * delegating to BaseFragmentMembersInjector's static injectDi. A value is fetched from the
 * provider whenever injectMembers runs, and no field declared on the dialog's own class is
 * written.
 */
package vng.com.sdk.internal.core.ui.dialogs.dismissConfirm;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseFragmentMembersInjector;

public final class DismissConfirmMembersInjector implements MembersInjector<DismissConfirmDialogFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public DismissConfirmMembersInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<DismissConfirmDialogFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new DismissConfirmMembersInjector(diProvider);
  }

  @Override
  public void injectMembers(DismissConfirmDialogFragment instance) {
    BaseFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
