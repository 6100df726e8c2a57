/*
 * Dagger factory that builds a StreamCipherImpl around a StreamingAeadProvider taken from its
 * provider.
 */
package vng.com.sdk.internal.core.helper.security;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityManagerFactory implements Factory<StreamCipherImpl> {
  private final Provider<StreamingAeadProvider> securityKeysProvider;

  public SecurityManagerFactory(Provider<StreamingAeadProvider> securityKeysProvider) {
    this.securityKeysProvider = securityKeysProvider;
  }

  @Override
  public StreamCipherImpl get() {
    // Each get call builds a new cipher around whatever the StreamingAeadProvider binding supplies
    // at that moment.
    return new StreamCipherImpl(securityKeysProvider.get());
  }

  public static SecurityManagerFactory create(
      Provider<StreamingAeadProvider> securityKeysProvider) {
    return new SecurityManagerFactory(securityKeysProvider);
  }

  /** Proxies {@link StreamCipherImpl#StreamCipherImpl}. */
  public static StreamCipherImpl newInstance(StreamingAeadProvider streamingAeadProvider) {
    return new StreamCipherImpl(streamingAeadProvider);
  }
}
