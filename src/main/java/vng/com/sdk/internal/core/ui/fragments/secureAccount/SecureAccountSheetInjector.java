/*
 * Gives a ZingSecureAccountFragment its ViewModelFactory through Dagger's MembersInjector
 * contract. The provider is only stored until injection is requested.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class SecureAccountSheetInjector implements
    MembersInjector<ZingSecureAccountFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public SecureAccountSheetInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<ZingSecureAccountFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new SecureAccountSheetInjector(diProvider);
  }

  @Override
  public void injectMembers(ZingSecureAccountFragment instance) {
    // The factory is fetched from the provider at injection time and passed with the fragment to
    // injectDi, so each injected fragment gets whatever the provider returns for that call.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
