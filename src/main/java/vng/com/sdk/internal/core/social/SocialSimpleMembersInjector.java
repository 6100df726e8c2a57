/*
 * Fills logFlowRUID, iPlatform and userConfig on an AppleLogin that was built without them. The
 * constructor and create hold the three providers. injectMembers resolves the LoginSessionManager,
 * the PlatformBridge and the user config serializer in turn, and passes each to
 * SocialUserInjector's static setter for that field. The assignments are therefore shared with
 * every other SocialLoginBase injector in this package.
 */
package vng.com.sdk.internal.core.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class SocialSimpleMembersInjector implements MembersInjector<AppleLogin> {
  private final Provider<LoginSessionManager> dataConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SocialSimpleMembersInjector(Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.dataConfigProvider = dataConfigProvider;
    this.platformProvider = platformProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<AppleLogin> create(
      Provider<LoginSessionManager> dataConfigProvider,
      Provider<PlatformBridge> platformProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SocialSimpleMembersInjector(dataConfigProvider, platformProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(AppleLogin instance) {
    SocialUserInjector.injectDataConfig(instance, dataConfigProvider.get());
    SocialUserInjector.injectPlatform(instance, platformProvider.get());
    SocialUserInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
