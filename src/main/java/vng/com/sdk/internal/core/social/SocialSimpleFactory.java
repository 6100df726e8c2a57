/*
 * Makes AppleLogin objects in two phases. newInstance runs the empty constructor. get then sets
 * the session manager, the platform bridge and the user config serializer, in that order, through
 * SocialUserInjector's static setters, which take AppleLogin as a SocialLoginBase.
 * SocialSimpleMembersInjector repeats only the second phase, for an AppleLogin constructed
 * elsewhere. Each get resolves all three providers again and returns a new object.
 */
package vng.com.sdk.internal.core.social;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialSimpleFactory implements Factory<AppleLogin> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialSimpleFactory(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public AppleLogin get() {
    AppleLogin instance = newInstance();
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static SocialSimpleFactory create(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialSimpleFactory(dataConfigProvider, platformProvider, userConfigProvider);
  }

  /**
   * Skips field setting entirely, so an object from here alone has logFlowRUID, iPlatform and
   * userConfig as its constructor left them.
   */
  public static AppleLogin newInstance() {
    return new AppleLogin();
  }
}
