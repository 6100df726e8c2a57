/*
 * Injects an existing AppleLoginFragment in two steps. First the base dialog-fragment injector
 * receives a ViewModelFactory, then the fragment's gameInfo field is set from a second provider.
 */
package vng.com.sdk.internal.core.ui.fragments.login.apple;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class AppleLoginMembersInjector implements MembersInjector<AppleLoginFragment> {
  private final Provider<ViewModelFactory> dependenciesProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AppleLoginMembersInjector(Provider<ViewModelFactory> dependenciesProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  public static MembersInjector<AppleLoginFragment> create(
      Provider<ViewModelFactory> dependenciesProvider, Provider<GameInfo> gameInfoProvider) {
    return new AppleLoginMembersInjector(dependenciesProvider, gameInfoProvider);
  }

  @Override
  public void injectMembers(AppleLoginFragment instance) {
    // Both providers are read afresh on every injectMembers call, ViewModelFactory first and
    // GameInfo second.
    BaseDialogFragmentMembersInjector.injectDi(instance, dependenciesProvider.get());
    injectGameInfo(instance, gameInfoProvider.get());
  }

  /**
   * Writes the field directly, so gameInfo on AppleLoginFragment must stay visible within this
   * package. Making it private would break this assignment at compile time.
   */
  public static void injectGameInfo(AppleLoginFragment instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }
}
