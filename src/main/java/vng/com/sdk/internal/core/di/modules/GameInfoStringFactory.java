/*
 * Supplies a String binding by resolving a GameInfo, passing it to
 * GameInfoModule.provideGameDescription and null-checking the result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameInfoStringFactory implements Factory<String> {
  private final GameInfoModule module;

  private final Provider<GameInfo> provider;

  public GameInfoStringFactory(GameInfoModule module, Provider<GameInfo> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideGameInfoString(module, provider.get());
  }

  public static GameInfoStringFactory create(GameInfoModule module,
      Provider<GameInfo> provider) {
    return new GameInfoStringFactory(module, provider);
  }

  /**
   * The parameter named provider holds the resolved GameInfo, not a Provider. It is fetched from
   * the injected provider on each get(), so the string follows the current value of that binding.
   */
  public static String provideGameInfoString(GameInfoModule instance, GameInfo provider) {
    return Preconditions.checkNotNull(instance.provideGameDescription(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
