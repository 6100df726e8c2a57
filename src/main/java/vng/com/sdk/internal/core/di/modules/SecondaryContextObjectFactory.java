/*
 * Supplies an untyped Object produced by AnalyticsModule.provideFacebookLogger from a Context
 * resolved through the injected provider. The context is fetched on each get call, just before the
 * module runs.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class SecondaryContextObjectFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SecondaryContextObjectFactory(
      AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SecondaryContextObjectFactory create(
      AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    return new SecondaryContextObjectFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideSecondaryObject(module, contextProvider.get());
  }

  public static Object provideSecondaryObject(AnalyticsModule instance, Context context) {
    // No null check is applied, so a null from provideFacebookLogger is returned unchanged.
    // Callers receive an Object and must cast it.
    return instance.provideFacebookLogger(context);
  }
}
