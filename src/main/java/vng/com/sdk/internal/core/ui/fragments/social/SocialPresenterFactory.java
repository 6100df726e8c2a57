/*
 * Builds a SocialViewModel for Dagger from a SocialManager and a FragmentActivity. create wraps
 * the two providers. get resolves both providers and passes the results to newInstance. Because
 * the activity comes through a provider, it is looked up only when a view model is requested, not
 * when the factory is built.
 */
package vng.com.sdk.internal.core.ui.fragments.social;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.social.SocialManager;

public final class SocialPresenterFactory implements Factory<SocialViewModel> {
  private final Provider<SocialManager> socialProvider;

  private final Provider<FragmentActivity> activityProvider;

  public SocialPresenterFactory(Provider<SocialManager> socialProvider,
      Provider<FragmentActivity> activityProvider) {
    this.socialProvider = socialProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SocialViewModel get() {
    // Both providers are read on every call, so the view model receives whichever activity the
    // provider returns at that moment.
    return newInstance(socialProvider.get(), activityProvider.get());
  }

  public static SocialPresenterFactory create(Provider<SocialManager> socialProvider,
      Provider<FragmentActivity> activityProvider) {
    return new SocialPresenterFactory(socialProvider, activityProvider);
  }

  public static SocialViewModel newInstance(SocialManager social, FragmentActivity activity) {
    return new SocialViewModel(social, activity);
  }
}
