/*
 * Holds the field writes shared by every social login type in this package. The static
 * injectDataConfig, injectPlatform and injectUserConfig assign logFlowRUID, iPlatform and
 * userConfig on any SocialLoginBase. injectMembers uses them with this injector's own three
 * providers. The factories and member injectors for EmailLogin, ZingIdSocial, AppleLogin,
 * DisabledSocial and ZaloSocialProvider call these setters directly with their own providers.
 * Changing a setter here changes what all of those callers set.
 */
package vng.com.sdk.internal.core.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialUserInjector implements MembersInjector<SocialLoginBase> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialUserInjector(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<SocialLoginBase> create(
      Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialUserInjector(dataConfigProvider, platformProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(SocialLoginBase instance) {
    injectDataConfig(instance, dataConfigProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  /**
   * The LoginSessionManager is stored in the field named logFlowRUID, so trace reads of this field
   * by its type rather than its name.
   */
  public static void injectDataConfig(SocialLoginBase instance, LoginSessionManager dataConfig) {
    instance.logFlowRUID = dataConfig;
  }

  public static void injectPlatform(SocialLoginBase instance, PlatformBridge platform) {
    instance.iPlatform = platform;
  }

  public static void injectUserConfig(SocialLoginBase instance,
      EncryptedDataStoreSerializer<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }
}
