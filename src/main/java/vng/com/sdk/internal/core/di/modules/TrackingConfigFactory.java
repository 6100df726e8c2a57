/*
 * Builds the EncryptedDataStoreSerializer for TrackingConfig by giving a Context and a
 * StreamCipher, each from an injected provider, to SdkConfigModule.provideTrackingConfigStore. get
 * resolves both dependencies and delegates to the static provideTrackingConfig, which throws
 * NullPointerException if the module returns null. TrackingUseCaseFactory takes a provider of
 * exactly this serializer type as one of its inputs.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.security.StreamCipher;

public final class TrackingConfigFactory
    implements Factory<EncryptedDataStoreSerializer<TrackingConfig>> {
  private final SdkConfigModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<StreamCipher> securityProvider;

  public TrackingConfigFactory(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public EncryptedDataStoreSerializer<TrackingConfig> get() {
    // The context is resolved before the cipher because of left-to-right argument evaluation. Both
    // are re-resolved on every call, since nothing is cached.
    return provideTrackingConfig(module, contextProvider.get(), securityProvider.get());
  }

  public static TrackingConfigFactory create(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    return new TrackingConfigFactory(module, contextProvider, securityProvider);
  }

  public static EncryptedDataStoreSerializer<TrackingConfig> provideTrackingConfig(
      SdkConfigModule instance, Context context, StreamCipher gameSecure) {
    // Rejects a null store with this message, so the tracking use case never receives a null
    // serializer from here.
    return Preconditions.checkNotNull(
        instance.provideTrackingConfigStore(context, gameSecure),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
