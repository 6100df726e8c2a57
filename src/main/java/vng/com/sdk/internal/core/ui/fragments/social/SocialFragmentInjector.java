/*
 * Gives a SocialFragment its ViewModelFactory through Dagger's MembersInjector contract. The
 * provider is kept until injectMembers asks it for a factory.
 */
package vng.com.sdk.internal.core.ui.fragments.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class SocialFragmentInjector implements MembersInjector<SocialFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public SocialFragmentInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<SocialFragment> create(Provider<ViewModelFactory> diProvider) {
    return new SocialFragmentInjector(diProvider);
  }

  @Override
  public void injectMembers(SocialFragment instance) {
    // The factory is fetched at injection time and passed with the fragment to the shared injectDi
    // helper.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
