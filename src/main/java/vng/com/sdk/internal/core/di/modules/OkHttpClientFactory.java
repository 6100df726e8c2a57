/*
 * Supplies an OkHttpClient from OkHttpModule.provideOkHttpClient and rejects a null result with
 * NullPointerException. Nothing is stored beyond the module, so every get call asks the module
 * again, and whether clients are shared depends entirely on that module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  public OkHttpClientFactory(OkHttpModule module) {
    this.module = module;
  }

  public static OkHttpClient provideOkHttpClient(OkHttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClientFactory create(OkHttpModule module) {
    return new OkHttpClientFactory(module);
  }
}
