/*
 * Fills the three SocialLoginBase fields of an existing ZingIdSocial: the LoginSessionManager, the
 * PlatformBridge and the user config serializer. The constructor and create keep the three
 * providers. injectMembers resolves them one at a time and passes each result to the matching
 * static setter on SocialUserInjector, so the field writes themselves are shared with the other
 * social types. It repeats the field step of SocialBasicFactory.get.
 */
package vng.com.sdk.internal.core.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialBasicMembersInjector implements MembersInjector<ZingIdSocial> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialBasicMembersInjector(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<ZingIdSocial> create(
      Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialBasicMembersInjector(dataConfigProvider, platformProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(ZingIdSocial instance) {
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
