/*
 * Supplies an AIHelpUseCase by resolving a GameInfo from its provider and passing it to
 * UseCaseModule.provideGameInfoUseCase. The static provideGameUseCase makes the module call and
 * the null check, while get is a thin wrapper that supplies the stored module and a freshly
 * resolved GameInfo.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCase;

public final class GameUseCaseFactory2 implements Factory<AIHelpUseCase> {
  private final UseCaseModule module;

  private final javax.inject.Provider<GameInfo> gameInfoProvider;

  public GameUseCaseFactory2(
      UseCaseModule module, javax.inject.Provider<GameInfo> gameInfoProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AIHelpUseCase get() {
    return provideGameUseCase(module, gameInfoProvider.get());
  }

  public static GameUseCaseFactory2 create(
      UseCaseModule module, javax.inject.Provider<GameInfo> gameInfoProvider) {
    return new GameUseCaseFactory2(module, gameInfoProvider);
  }

  public static AIHelpUseCase provideGameUseCase(UseCaseModule instance, GameInfo gameInfo) {
    // A null use case from the module becomes a NullPointerException with this message instead of
    // a null injection.
    return Preconditions.checkNotNull(
        instance.provideGameInfoUseCase(gameInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
