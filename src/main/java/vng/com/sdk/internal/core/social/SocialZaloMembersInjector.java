/*
 * Fills the four injected fields of an existing ZaloSocialProvider. injectMembers first sets the
 * three SocialLoginBase fields through SocialUserInjector's static setters, then sets zaloConfig
 * through this class's own injectZaloConfig. SocialZaloFactory.get also calls that static setter,
 * so both creation paths shown here write zaloConfig in the same place. The constructor and create
 * store the four providers, which are resolved only during injectMembers.
 */
package vng.com.sdk.internal.core.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialZaloMembersInjector implements MembersInjector<ZaloSocialProvider> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  public SocialZaloMembersInjector(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
  }

  public static MembersInjector<ZaloSocialProvider> create(
      Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider) {
    return new SocialZaloMembersInjector(dataConfigProvider, platformProvider, userConfigProvider, zaloConfigProvider);
  }

  @Override
  public void injectMembers(ZaloSocialProvider instance) {
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
    injectZaloConfig(instance, zaloConfigProvider.get());
  }

  /**
   * Plain assignment with no check, so a null serializer is stored as is.
   */
  public static void injectZaloConfig(ZaloSocialProvider instance,
      EncryptedDataStoreSerializer<ZaloConfig> zaloConfig) {
    instance.zaloConfig = zaloConfig;
  }
}
