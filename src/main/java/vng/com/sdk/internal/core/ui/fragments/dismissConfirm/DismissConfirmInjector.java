/*
 * Injects a DismissConfirmFragment after it is created. injectMembers resolves a ViewModelFactory
 * from the provider and hands it to the dialog-fragment base injector.
 */
package vng.com.sdk.internal.core.ui.fragments.dismissConfirm;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class DismissConfirmInjector implements MembersInjector<DismissConfirmFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public DismissConfirmInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<DismissConfirmFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new DismissConfirmInjector(diProvider);
  }

  @Override
  public void injectMembers(DismissConfirmFragment instance) {
    // Resolution happens here rather than in the constructor, so the provider is consulted once
    // per fragment injected.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
