/*
 * Turns an injected Context into the Context returned by
 * SharedPreferencesModule.provideAppContext, so consumers receive whatever that module method
 * derives from the incoming context.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final SharedPreferencesModule module;

  private final Provider<Context> provider;

  public ContextFactory(SharedPreferencesModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Context get() {
    // The source context is resolved on each call, and get() hands out the module's result, not
    // the provider's value.
    return provideContext(module, provider.get());
  }

  public static ContextFactory create(SharedPreferencesModule module,
      Provider<Context> provider) {
    return new ContextFactory(module, provider);
  }

  public static Context provideContext(SharedPreferencesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
