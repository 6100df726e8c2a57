/*
 * Builds DisabledSocial objects. get first creates the object through newInstance, then sets its
 * three SocialLoginBase fields from the session manager, platform bridge and user config
 * serializer providers using SocialUserInjector's static setters. The same field work is done by
 * SocialUserMembersInjector.injectMembers when a DisabledSocial already exists. Providers are
 * stored and not resolved until get is called, and each call yields a separate object.
 */
package vng.com.sdk.internal.core.social;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialUserFactory implements Factory<DisabledSocial> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialUserFactory(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public DisabledSocial get() {
    DisabledSocial instance = newInstance();
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
    // All three fields are set before the instance leaves this method.
    return instance;
  }

  public static SocialUserFactory create(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialUserFactory(dataConfigProvider, platformProvider, userConfigProvider);
  }

  public static DisabledSocial newInstance() {
    return new DisabledSocial();
  }
}
