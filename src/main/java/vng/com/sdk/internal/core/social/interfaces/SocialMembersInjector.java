/*
 * Supplies a GoogleSocial instance with three field dependencies after construction: a login
 * session manager, a platform bridge and an encrypted user-config serializer, each taken from the
 * providers given to create or the constructor. The assignments themselves are done by static
 * setters on SocialUserInjector, so this class only fetches values and hands them over. Each
 * injectMembers call asks every provider afresh.
 */
package vng.com.sdk.internal.core.social.interfaces;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;
import vng.com.sdk.internal.core.social.SocialUserInjector;

public final class SocialMembersInjector implements MembersInjector<GoogleSocial> {
  private final Provider<LoginSessionManager> sessionProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider;

  public SocialMembersInjector(Provider<LoginSessionManager> sessionProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider) {
    this.sessionProvider = sessionProvider;
    this.platformProvider = platformProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<GoogleSocial> create(
      Provider<LoginSessionManager> sessionProvider, Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider) {
    return new SocialMembersInjector(sessionProvider, platformProvider, configProvider);
  }

  @Override
  public void injectMembers(GoogleSocial instance) {
    // Values are fetched eagerly and in this order when injection runs, so a provider that throws
    // here stops the later setters from running.
    SocialUserInjector.injectDataConfig(instance, sessionProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, configProvider.get());
  }
}
