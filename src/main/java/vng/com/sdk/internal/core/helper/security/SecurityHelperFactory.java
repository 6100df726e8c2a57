/*
 * Dagger factory that builds a TinkStreamingAeadProvider from a Context and three String values:
 * name, key and iv. get reads every provider on each call and passes the values in that fixed
 * order. create and newInstance offer the same construction without a Dagger component.
 */
package vng.com.sdk.internal.core.helper.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityHelperFactory implements Factory<TinkStreamingAeadProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  private final Provider<String> keyProvider;

  private final Provider<String> ivProvider;

  public SecurityHelperFactory(Provider<Context> contextProvider,
      Provider<String> nameProvider,
      Provider<String> keyProvider,
      Provider<String> ivProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.keyProvider = keyProvider;
    this.ivProvider = ivProvider;
  }

  @Override
  public TinkStreamingAeadProvider get() {
    // The three String providers share one type, so only their position tells them apart; swapping
    // two of them here would still compile.
    return new TinkStreamingAeadProvider(contextProvider.get(), nameProvider.get(), keyProvider.get(), ivProvider.get());
  }

  public static SecurityHelperFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider,
      Provider<String> keyProvider,
      Provider<String> ivProvider) {
    return new SecurityHelperFactory(contextProvider, nameProvider, keyProvider, ivProvider);
  }

  /** Proxies {@link TinkStreamingAeadProvider#TinkStreamingAeadProvider}. */
  public static TinkStreamingAeadProvider newInstance(Context context, String name, String key,
      String iv) {
    return new TinkStreamingAeadProvider(context, name, key, iv);
  }
}
