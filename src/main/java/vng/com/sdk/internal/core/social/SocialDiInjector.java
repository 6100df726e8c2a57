/*
 * Sets the social field of a SocialManager to a SocialFactory from a provider. injectMembers
 * resolves the provider once per call and delegates to the static injectDi, which writes the field
 * directly.
 */
package vng.com.sdk.internal.core.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.SocialFactory;

public final class SocialDiInjector implements MembersInjector<SocialManager> {
  private final Provider<SocialFactory> diProvider;

  public SocialDiInjector(Provider<SocialFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<SocialManager> create(Provider<SocialFactory> diProvider) {
    return new SocialDiInjector(diProvider);
  }

  @Override
  public void injectMembers(SocialManager instance) {
    injectDi(instance, diProvider.get());
  }

  /**
   * No check is made, so a null factory is stored as is.
   */
  public static void injectDi(SocialManager instance, SocialFactory di) {
    instance.social = di;
  }
}
