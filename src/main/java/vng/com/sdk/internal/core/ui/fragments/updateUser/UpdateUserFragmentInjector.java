/*
 * Gives an UpdateUserFragment its ViewModelFactory through Dagger's MembersInjector contract.
 * Nothing is resolved until injectMembers is called.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class UpdateUserFragmentInjector implements MembersInjector<UpdateUserFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public UpdateUserFragmentInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<UpdateUserFragment> create(Provider<ViewModelFactory> diProvider) {
    return new UpdateUserFragmentInjector(diProvider);
  }

  @Override
  public void injectMembers(UpdateUserFragment instance) {
    // The factory comes from the provider on each injection and is passed with the fragment to the
    // shared injectDi helper.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
