/*
 * Completes injection of a ManageAccountFragment. Each injectMembers call takes one
 * ViewModelFactory from the provider and hands it, with the fragment, to
 * BaseDialogFragmentMembersInjector.injectDi. No other members are set here.
 */
package vng.com.sdk.internal.core.ui.fragments.manageAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class ManageAccountFragmentMembersInjector implements MembersInjector<ManageAccountFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public ManageAccountFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Static shortcut for the constructor, keeping the same single provider.
   */
  public static MembersInjector<ManageAccountFragment> create(Provider<ViewModelFactory> componentProvider) {
    return new ManageAccountFragmentMembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(ManageAccountFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
