/*
 * Supplies an SDKLogDatabase by passing a Context and a String name, each from its own provider,
 * to SdkConfigModule.provideSdkLogDatabase. get resolves the context first and then the name, and
 * hands both with the module to the static provideDatabase, which throws NullPointerException if
 * the module returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;

public final class SDKLogDatabaseFactory implements Factory<SDKLogDatabase> {
  private final SdkConfigModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  /**
   * Supplies the name argument. Which String binding backs it is decided by whoever calls create.
   */
  private final javax.inject.Provider<String> nameProvider;

  public SDKLogDatabaseFactory(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<String> nameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SDKLogDatabase get() {
    return provideDatabase(module, contextProvider.get(), nameProvider.get());
  }

  public static SDKLogDatabaseFactory create(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<String> nameProvider) {
    return new SDKLogDatabaseFactory(module, contextProvider, nameProvider);
  }

  public static SDKLogDatabase provideDatabase(
      SdkConfigModule instance, Context context, String name) {
    // A null database from the module fails here with this message rather than at its first use.
    return Preconditions.checkNotNull(
        instance.provideSdkLogDatabase(context, name),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
