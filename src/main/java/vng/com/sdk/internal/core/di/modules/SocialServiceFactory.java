/*
 * Supplies a SocialHost by resolving a GoogleLoginSocial and passing it to
 * GoogleSocialModule.provideGoogleSocial. get fetches the GoogleLoginSocial from its provider on
 * each call and delegates to the static provideSocialInterface, which rejects a null host.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.social.GoogleLoginSocial;
import vng.com.sdk.internal.core.social.interfaces.SocialHost;

public final class SocialServiceFactory implements Factory<SocialHost> {
  private final GoogleSocialModule module;

  private final javax.inject.Provider<GoogleLoginSocial> socialProvider;

  public SocialServiceFactory(
      GoogleSocialModule module, javax.inject.Provider<GoogleLoginSocial> socialProvider) {
    this.module = module;
    this.socialProvider = socialProvider;
  }

  @Override
  public SocialHost get() {
    return provideSocialInterface(module, socialProvider.get());
  }

  public static SocialServiceFactory create(
      GoogleSocialModule module, javax.inject.Provider<GoogleLoginSocial> socialProvider) {
    return new SocialServiceFactory(module, socialProvider);
  }

  public static SocialHost provideSocialInterface(
      GoogleSocialModule instance, GoogleLoginSocial loginSocial) {
    // Throws NullPointerException carrying this message when the module returns null, so consumers
    // never receive a null SocialHost.
    return Preconditions.checkNotNull(
        instance.provideGoogleSocial(loginSocial),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
