/*
 * Completes an AppInboxPageFragment after construction by resolving a ViewModelFactory from the
 * stored provider and passing it to the dialog-fragment base injector.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox.page;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class AppInboxPageInjector implements MembersInjector<AppInboxPageFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public AppInboxPageInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<AppInboxPageFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new AppInboxPageInjector(diProvider);
  }

  @Override
  public void injectMembers(AppInboxPageFragment instance) {
    // The provider is read on each injection, so every fragment instance gets its own lookup.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
