/*
 * Creates EmailLogin objects in two steps. newInstance calls the no-argument constructor, and get
 * then sets three fields inherited from SocialLoginBase through SocialUserInjector's static
 * setters: the session manager, the platform bridge and the user config serializer, in that order.
 * Because the fields are set after construction, the EmailLogin constructor cannot rely on them.
 */
package vng.com.sdk.internal.core.social;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialBaseFactory implements Factory<EmailLogin> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialBaseFactory(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public EmailLogin get() {
    // Between newInstance and the last setter the object is only partly filled, and it is not
    // returned until all three fields are set.
    EmailLogin instance = newInstance();
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static SocialBaseFactory create(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialBaseFactory(dataConfigProvider, platformProvider, userConfigProvider);
  }

  public static EmailLogin newInstance() {
    return new EmailLogin();
  }
}
