/*
 * Gives a SwitchAccountFragment its ViewModelFactory through Dagger's MembersInjector contract.
 * The constructor and create only store the provider.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class SwitchAccountFragmentInjector implements MembersInjector<SwitchAccountFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public SwitchAccountFragmentInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<SwitchAccountFragment> create(
      Provider<ViewModelFactory> diProvider) {
    return new SwitchAccountFragmentInjector(diProvider);
  }

  @Override
  public void injectMembers(SwitchAccountFragment instance) {
    // The provider is read when injection runs, so each call fetches a factory and hands it with
    // the fragment to injectDi.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
