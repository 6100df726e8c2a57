/*
 * Injects an AlertDialogFragment by setting only the view-model factory it inherits from
 * BaseDialogFragment, through BaseFragmentMembersInjector's static injectDi. The factory is
 * fetched from the provider on every injectMembers call.
 */
package vng.com.sdk.internal.core.ui.dialogs.alertDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseFragmentMembersInjector;

public final class AlertDialogMembersInjector implements MembersInjector<AlertDialogFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public AlertDialogMembersInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<AlertDialogFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new AlertDialogMembersInjector(diProvider);
  }

  @Override
  public void injectMembers(AlertDialogFragment instance) {
    BaseFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
