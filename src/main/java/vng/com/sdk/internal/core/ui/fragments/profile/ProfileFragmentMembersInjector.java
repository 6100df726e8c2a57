/*
 * Sets up a ProfileFragment. At each injectMembers call it fetches one ViewModelFactory from the
 * held provider and hands the fragment and factory to BaseDialogFragmentMembersInjector.injectDi.
 * The injector keeps no other state.
 */
package vng.com.sdk.internal.core.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelFactory> componentProvider;

  public ProfileFragmentMembersInjector(Provider<ViewModelFactory> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Static form of the constructor, returning the injector as its interface type.
   */
  public static MembersInjector<ProfileFragment> create(Provider<ViewModelFactory> componentProvider) {
    return new ProfileFragmentMembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
  }
}
