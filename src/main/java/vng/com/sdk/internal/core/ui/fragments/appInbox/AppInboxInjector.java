/*
 * Completes an AppInboxFragment after construction by fetching a ViewModelFactory from its
 * provider and handing it to the dialog-fragment base injector.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class AppInboxInjector implements MembersInjector<AppInboxFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public AppInboxInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<AppInboxFragment> create(Provider<ViewModelFactory> diProvider) {
    return new AppInboxInjector(diProvider);
  }

  @Override
  public void injectMembers(AppInboxFragment instance) {
    // Uses the dialog-fragment base injector, whereas the two dialog injectors in this document
    // use the plain fragment one.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
