/*
 * Builds the EncryptedDataStoreSerializer for ZaloConfig by handing a Context and a StreamCipher,
 * each from an injected provider, to SdkConfigModule.provideZaloConfigStore. get resolves both
 * dependencies on every call and forwards them to the static provideZaloConfig, which throws
 * NullPointerException on a null store. The static method can also be called directly with
 * dependencies that are already resolved.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.security.StreamCipher;

public final class ZaloConfigFactory implements Factory<EncryptedDataStoreSerializer<ZaloConfig>> {
  private final SdkConfigModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<StreamCipher> securityProvider;

  public ZaloConfigFactory(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public EncryptedDataStoreSerializer<ZaloConfig> get() {
    // Left-to-right argument evaluation resolves the context before the cipher, and neither is
    // cached between calls.
    return provideZaloConfig(module, contextProvider.get(), securityProvider.get());
  }

  public static ZaloConfigFactory create(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    return new ZaloConfigFactory(module, contextProvider, securityProvider);
  }

  public static EncryptedDataStoreSerializer<ZaloConfig> provideZaloConfig(
      SdkConfigModule instance, Context context, StreamCipher gameSecure) {
    // The StreamCipher arrives under the name gameSecure and goes to the module unchanged. A null
    // result is rejected with this message.
    return Preconditions.checkNotNull(
        instance.provideZaloConfigStore(context, gameSecure),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
