/*
 * Sets the three SocialLoginBase fields on an existing DisabledSocial, using a session manager, a
 * platform bridge and a user config serializer from providers. The constructor and create only
 * keep the providers. injectMembers resolves each in turn and hands the value to the matching
 * static setter on SocialUserInjector, so the writes are shared with the other social types.
 * SocialUserFactory.get runs the same sequence right after constructing a DisabledSocial.
 */
package vng.com.sdk.internal.core.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialUserMembersInjector implements MembersInjector<DisabledSocial> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialUserMembersInjector(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<DisabledSocial> create(
      Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialUserMembersInjector(dataConfigProvider, platformProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(DisabledSocial instance) {
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
