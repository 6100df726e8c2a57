/*
 * Builds ZaloSocialProvider objects, which need one more field than the other social login types:
 * the encrypted Zalo config serializer. get constructs the object with newInstance and sets the
 * three shared SocialLoginBase fields through SocialUserInjector. It then sets zaloConfig through
 * SocialZaloMembersInjector's static setter. The four providers are only stored by the constructor
 * and create, and are resolved in that order on each get call, each call giving a new object.
 */
package vng.com.sdk.internal.core.social;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialZaloFactory implements Factory<ZaloSocialProvider> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  /**
   * Supplies the serializer stored in zaloConfig, the field that sets this factory apart from the
   * EmailLogin, ZingIdSocial, AppleLogin and DisabledSocial factories.
   */
  private final Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  public SocialZaloFactory(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
  }

  @Override
  public ZaloSocialProvider get() {
    ZaloSocialProvider instance = newInstance();
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
    // Set after the shared fields, so the object already holds logFlowRUID, iPlatform and
    // userConfig when zaloConfig arrives.
    SocialZaloMembersInjector.injectZaloConfig(instance, zaloConfigProvider.get());
    return instance;
  }

  public static SocialZaloFactory create(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider) {
    return new SocialZaloFactory(dataConfigProvider, platformProvider, userConfigProvider, zaloConfigProvider);
  }

  public static ZaloSocialProvider newInstance() {
    return new ZaloSocialProvider();
  }
}
