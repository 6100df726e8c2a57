/*
 * Supplies an untyped Object produced by AnalyticsModule.provideFirebaseAnalytics from a Context
 * that is pulled through the injected provider on each get call.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class TertiaryContextObjectFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public TertiaryContextObjectFactory(
      AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static TertiaryContextObjectFactory create(
      AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    return new TertiaryContextObjectFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideTertiaryObject(module, contextProvider.get());
  }

  public static Object provideTertiaryObject(AnalyticsModule instance, Context context) {
    // Returned without a null check. Consumers get a plain Object, so they need a cast to use it.
    return instance.provideFirebaseAnalytics(context);
  }
}
