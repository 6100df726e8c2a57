/*
 * Produces the StreamCipher binding by resolving a StreamingAeadProvider and handing it to
 * SecurityModule.provideCipher, so the cipher is built on whichever StreamingAeadProvider the
 * injected provider yields.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.security.StreamingAeadProvider;
import vng.com.sdk.internal.core.helper.security.StreamCipher;

public final class DataCipherFactory implements Factory<StreamCipher> {
  private final SecurityModule module;

  private final Provider<StreamingAeadProvider> securityProvider;

  public DataCipherFactory(SecurityModule module, Provider<StreamingAeadProvider> securityProvider) {
    this.module = module;
    this.securityProvider = securityProvider;
  }

  @Override
  public StreamCipher get() {
    // The StreamingAeadProvider is resolved before the module call on every get(), so any failure
    // in building it surfaces here, before a cipher is made.
    return provideDataCipher(module, securityProvider.get());
  }

  public static DataCipherFactory create(SecurityModule module, Provider<StreamingAeadProvider> securityProvider) {
    return new DataCipherFactory(module, securityProvider);
  }

  public static StreamCipher provideDataCipher(SecurityModule instance, StreamingAeadProvider cipherProvider) {
    return Preconditions.checkNotNull(instance.provideCipher(cipherProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
