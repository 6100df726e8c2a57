/*
 * Produces ZingIdSocial objects. newInstance runs the no-argument constructor, and get then fills
 * in the session manager, platform bridge and user config serializer through SocialUserInjector's
 * static setters, which accept a ZingIdSocial because it is a SocialLoginBase.
 * SocialBasicMembersInjector repeats only the field step, for an instance built elsewhere. Since
 * the fields arrive after construction, nothing in the ZingIdSocial constructor can use them.
 */
package vng.com.sdk.internal.core.social;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialBasicFactory implements Factory<ZingIdSocial> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialBasicFactory(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public ZingIdSocial get() {
    ZingIdSocial instance = newInstance();
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static SocialBasicFactory create(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialBasicFactory(dataConfigProvider, platformProvider, userConfigProvider);
  }

  /**
   * Used alone, this returns an object whose three injected fields this class has not set.
   */
  public static ZingIdSocial newInstance() {
    return new ZingIdSocial();
  }
}
