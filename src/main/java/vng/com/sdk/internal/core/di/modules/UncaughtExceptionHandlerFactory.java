/*
 * Supplies a Thread.UncaughtExceptionHandler from
 * ExceptionHandlerModule.provideUncaughtExceptionHandler and throws NullPointerException if the
 * module returns null. get passes the module held since construction to the static method and
 * invokes the module again on every call.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UncaughtExceptionHandlerFactory
    implements Factory<Thread.UncaughtExceptionHandler> {
  private final ExceptionHandlerModule module;

  public UncaughtExceptionHandlerFactory(ExceptionHandlerModule module) {
    this.module = module;
  }

  public static Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler(
      ExceptionHandlerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUncaughtExceptionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {
    return provideUncaughtExceptionHandler(module);
  }

  public static UncaughtExceptionHandlerFactory create(ExceptionHandlerModule module) {
    return new UncaughtExceptionHandlerFactory(module);
  }
}
