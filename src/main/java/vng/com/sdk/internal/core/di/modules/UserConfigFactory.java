/*
 * Builds the EncryptedDataStoreSerializer for UserConfig by passing a Context and a StreamCipher
 * from injected providers to SdkConfigModule.provideUserConfigStore. get resolves both on every
 * call and delegates to the static provideUserConfig, which enforces a non-null result. The static
 * method can be called directly when the context and cipher are already resolved.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.security.StreamCipher;

public final class UserConfigFactory implements Factory<EncryptedDataStoreSerializer<UserConfig>> {
  private final SdkConfigModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<StreamCipher> securityProvider;

  public UserConfigFactory(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public EncryptedDataStoreSerializer<UserConfig> get() {
    // The context provider is asked before the security provider because Java evaluates arguments
    // left to right.
    return provideUserConfig(module, contextProvider.get(), securityProvider.get());
  }

  public static UserConfigFactory create(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    return new UserConfigFactory(module, contextProvider, securityProvider);
  }

  public static EncryptedDataStoreSerializer<UserConfig> provideUserConfig(
      SdkConfigModule instance, Context context, StreamCipher gameSecure) {
    // The gameSecure parameter is the resolved StreamCipher, forwarded unchanged. A null store
    // from the module fails here with this message.
    return Preconditions.checkNotNull(
        instance.provideUserConfigStore(context, gameSecure),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
