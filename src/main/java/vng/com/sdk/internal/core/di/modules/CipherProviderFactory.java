/*
 * Builds the StreamingAeadProvider binding by gathering a Context and three String values from
 * injected providers and passing them, in a fixed order, to SecurityModule.provideCipherProvider.
 * Every get() resolves all four providers before the module call. The static method throws a
 * NullPointerException if the module returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.security.StreamingAeadProvider;

public final class CipherProviderFactory implements Factory<StreamingAeadProvider> {
  private final SecurityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  public CipherProviderFactory(SecurityModule module, Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<String> stringProvider2,
      Provider<String> stringProvider3) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
  }

  @Override
  public StreamingAeadProvider get() {
    // All three strings share one type, so only their position tells them apart: stringProvider
    // feeds first, stringProvider2 second and stringProvider3 third. Swapping providers in
    // create() would still compile but would pass the values into the wrong slots.
    return provideCipherProvider(module, contextProvider.get(), stringProvider.get(), stringProvider2.get(), stringProvider3.get());
  }

  public static CipherProviderFactory create(SecurityModule module,
      Provider<Context> contextProvider, Provider<String> stringProvider,
      Provider<String> stringProvider2, Provider<String> stringProvider3) {
    return new CipherProviderFactory(module, contextProvider, stringProvider, stringProvider2, stringProvider3);
  }

  public static StreamingAeadProvider provideCipherProvider(SecurityModule instance, Context context, String first,
      String second, String third) {
    return Preconditions.checkNotNull(instance.provideCipherProvider(context, first, second, third),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
