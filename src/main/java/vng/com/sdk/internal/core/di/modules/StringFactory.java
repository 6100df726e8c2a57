/*
 * Provides a String binding equal to GameInfoModule.provideAssetFileName, read on every get().
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final GameInfoModule module;

  public StringFactory(GameInfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideString(module);
  }

  public static StringFactory create(GameInfoModule module) {
    return new StringFactory(module);
  }

  public static String provideString(GameInfoModule instance) {
    // A null file name throws a NullPointerException here, so any String dependency wired to this
    // factory never receives null.
    return Preconditions.checkNotNull(instance.provideAssetFileName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
