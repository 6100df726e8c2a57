/*
 * Builds the SharedPreferences binding from three resolved inputs, a Context, a String name and a
 * Boolean flag. They are passed to SharedPreferencesModule.provideSharedPreferences in that order.
 * The flag comes from whichever provider create() receives as booleanProvider.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  private final Provider<Boolean> booleanProvider;

  public SharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider, Provider<String> stringProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public SharedPreferences get() {
    // booleanProvider.get() yields a Boolean that is unboxed into the boolean parameter. A null
    // from that provider would throw a NullPointerException here, before the module runs.
    return provideSharedPreferences(module, contextProvider.get(), stringProvider.get(), booleanProvider.get());
  }

  public static SharedPreferencesFactory create(SharedPreferencesModule module,
      Provider<Context> contextProvider, Provider<String> stringProvider,
      Provider<Boolean> booleanProvider) {
    return new SharedPreferencesFactory(module, contextProvider, stringProvider, booleanProvider);
  }

  /**
   * The parameter named name receives the value from stringProvider.
   */
  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance,
      Context context, String name, boolean enabled) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context, name, enabled),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
