/*
 * Dagger factory that builds a PassUncaughtExceptionHandler from two providers: a
 * Thread.UncaughtExceptionHandler and an ActivityTracker. get resolves both providers on every
 * call. create builds the factory itself, and newInstance calls the constructor directly with
 * plain values, so no component is needed.
 */
package vng.com.sdk.internal.core.exceptions;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityTracker;

public final class CrashReporterFactory implements Factory<PassUncaughtExceptionHandler> {
  private final Provider<Thread.UncaughtExceptionHandler> handlerProvider;

  private final Provider<ActivityTracker> helperProvider;

  public CrashReporterFactory(Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<ActivityTracker> helperProvider) {
    this.handlerProvider = handlerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PassUncaughtExceptionHandler get() {
    // The handler provider is read first and the tracker provider second, matching the
    // constructor's parameter order; each call creates a new handler object.
    return new PassUncaughtExceptionHandler(handlerProvider.get(), helperProvider.get());
  }

  public static CrashReporterFactory create(
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<ActivityTracker> helperProvider) {
    return new CrashReporterFactory(handlerProvider, helperProvider);
  }

  /** Proxies {@link PassUncaughtExceptionHandler#PassUncaughtExceptionHandler}. */
  public static PassUncaughtExceptionHandler newInstance(Thread.UncaughtExceptionHandler handler,
      ActivityTracker helper) {
    return new PassUncaughtExceptionHandler(handler, helper);
  }
}
