/*
 * Gives an EmailLinkingFragment its ViewModelFactory through Dagger's MembersInjector contract.
 * The constructor and create only keep the provider until injectMembers is called.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class SecureAccountFragmentInjector implements MembersInjector<EmailLinkingFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public SecureAccountFragmentInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<EmailLinkingFragment> create(Provider<ViewModelFactory> diProvider) {
    return new SecureAccountFragmentInjector(diProvider);
  }

  @Override
  public void injectMembers(EmailLinkingFragment instance) {
    // The factory is taken from the provider on every injection and passed with the fragment to
    // the shared injectDi helper, the same call the other injectors in this package use.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
