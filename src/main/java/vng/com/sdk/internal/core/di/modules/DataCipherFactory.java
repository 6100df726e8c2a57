package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.security.CipherProvider;
import vng.com.sdk.internal.core.helper.security.DataCipher;

/**
 * Wraps a CipherProvider into a DataCipher through provideCipher. Nothing is cached, so each get()
 * builds again through the module.
 */
public final class DataCipherFactory implements Factory<DataCipher> {
  private final SecurityModule module;

  private final Provider<CipherProvider> securityProvider;

  public DataCipherFactory(SecurityModule module, Provider<CipherProvider> securityProvider) {
    this.module = module;
    this.securityProvider = securityProvider;
  }

  @Override
  public DataCipher get() {
    return provideDataCipher(module, securityProvider.get());
  }

  public static DataCipherFactory create(SecurityModule module, Provider<CipherProvider> securityProvider) {
    return new DataCipherFactory(module, securityProvider);
  }

  /**
   * A null cipher throws NullPointerException.
   */
  public static DataCipher provideDataCipher(SecurityModule instance, CipherProvider cipherProvider) {
    return Preconditions.checkNotNull(instance.provideCipher(cipherProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
