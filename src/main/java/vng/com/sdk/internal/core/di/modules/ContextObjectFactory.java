/*
 * Supplies an untyped Object by passing a Context from the injected provider to
 * AnalyticsModule.provideCleverTapApi. The context is resolved on every get call, just before the
 * module method runs.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextObjectFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ContextObjectFactory(
      AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextObjectFactory create(
      AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    return new ContextObjectFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideContextObject(module, contextProvider.get());
  }

  public static Object provideContextObject(AnalyticsModule instance, Context context) {
    // No null check is made, so whatever provideCleverTapApi returns, including null, goes
    // straight back to the caller.
    return instance.provideCleverTapApi(context);
  }
}
