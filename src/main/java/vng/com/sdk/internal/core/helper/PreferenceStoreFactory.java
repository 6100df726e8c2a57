/*
 * Dagger factory for PreferenceStore built from four providers: a Context, a String name, a
 * SharedPreferences instance and a Boolean flag. get reads all four and passes them to the
 * constructor in that order. create builds the factory, and newInstance calls the constructor
 * directly with plain values.
 */
package vng.com.sdk.internal.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Boolean> flagProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider,
      Provider<String> nameProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Boolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.preferencesProvider = preferencesProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public PreferenceStore get() {
    // booleanValue unboxes the flag, so a null from flagProvider throws NullPointerException here,
    // before any PreferenceStore is created.
    return new PreferenceStore(contextProvider.get(), nameProvider.get(), preferencesProvider.get(), flagProvider.get().booleanValue());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Boolean> flagProvider) {
    return new PreferenceStoreFactory(contextProvider, nameProvider, preferencesProvider, flagProvider);
  }

  /** Proxies {@link PreferenceStore#PreferenceStore}. */
  public static PreferenceStore newInstance(Context context, String name, SharedPreferences preferences, boolean flag) {
    return new PreferenceStore(context, name, preferences, flag);
  }
}
