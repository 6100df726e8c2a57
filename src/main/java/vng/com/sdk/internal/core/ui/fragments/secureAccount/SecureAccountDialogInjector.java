/*
 * Gives a SecureAccountFragment its ViewModelFactory through Dagger's MembersInjector contract.
 * The constructor and create only store the provider, and nothing is resolved until injectMembers
 * runs.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class SecureAccountDialogInjector implements MembersInjector<SecureAccountFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public SecureAccountDialogInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<SecureAccountFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new SecureAccountDialogInjector(diProvider);
  }

  @Override
  public void injectMembers(SecureAccountFragment instance) {
    // The provider is read here at injection time, not at construction, so each call asks it for a
    // factory again before passing the fragment and that factory to injectDi.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
