/*
 * Builds a PassLogUseCase from four dependencies: game info, the pass-log repository, the SDK log
 * database and the preference store. get() takes one value from each held Provider and hands them
 * to the static provideGameUseCase. That method calls UseCaseModule.providePassLogUseCase and
 * rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.domain.repositories.PassLogRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCase;
import vng.com.sdk.internal.core.helper.PreferenceStore;

public final class GameUseCaseFactory implements Factory<PassLogUseCase> {
  private final UseCaseModule module;

  /**
   * Providers are kept instead of values, so each dependency is resolved when get() is called, not
   * when this factory is built.
   */
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<PassLogRepository> repositoryProvider;

  private final Provider<SDKLogDatabase> databaseProvider;

  private final Provider<PreferenceStore> helperProvider;

  public GameUseCaseFactory(UseCaseModule module, Provider<GameInfo> gameInfoProvider,
      Provider<PassLogRepository> repositoryProvider,
      Provider<SDKLogDatabase> databaseProvider, Provider<PreferenceStore> helperProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PassLogUseCase get() {
    // Java evaluates these provider calls left to right, in the order the module method takes its
    // arguments. If any of them throws, the module is never called.
    return provideGameUseCase(module, gameInfoProvider.get(), repositoryProvider.get(), databaseProvider.get(), helperProvider.get());
  }

  public static GameUseCaseFactory create(UseCaseModule module,
      Provider<GameInfo> gameInfoProvider, Provider<PassLogRepository> repositoryProvider,
      Provider<SDKLogDatabase> databaseProvider, Provider<PreferenceStore> helperProvider) {
    return new GameUseCaseFactory(module, gameInfoProvider, repositoryProvider, databaseProvider, helperProvider);
  }

  public static PassLogUseCase provideGameUseCase(UseCaseModule instance, GameInfo gameInfo,
      PassLogRepository repository, SDKLogDatabase db, PreferenceStore helper) {
    // Throws NullPointerException with this message if the module returns null instead of a use
    // case.
    return Preconditions.checkNotNull(instance.providePassLogUseCase(gameInfo, repository, db, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
