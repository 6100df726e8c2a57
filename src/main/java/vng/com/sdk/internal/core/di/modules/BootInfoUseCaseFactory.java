/*
 * Builds a BootInfoUseCase from UseCaseModule and four inputs: a BootRepository, an
 * EncryptedDataStoreSerializer typed to GameConfig, the GameInfo and a PlatformBridge. Each get()
 * resolves all four providers and hands the values, with the module, to the static provideUseCase.
 * That method has the module build the use case and rejects a null result. The constructor, create
 * and provideUseCase take these inputs in the same order.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.repositories.BootRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class BootInfoUseCaseFactory implements Factory<BootInfoUseCase> {
  private final UseCaseModule module;

  private final Provider<BootRepository> repositoryProvider;

  /**
   * Yields the GameConfig serializer that the module receives as configHolder.
   */
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> configHolderProvider;

  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Yields the PlatformBridge, which PlatformFactory builds from a Context and a
   * LoginSessionManager.
   */
  private final Provider<PlatformBridge> platformProvider;

  public BootInfoUseCaseFactory(
      UseCaseModule module, Provider<BootRepository> repositoryProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> configHolderProvider,
      Provider<GameInfo> gameInfoProvider, Provider<PlatformBridge> platformProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configHolderProvider = configHolderProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public BootInfoUseCase get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order
    // repository, configHolder, gameInfo, platform. Every get() call asks each provider again.
    return provideUseCase(module, repositoryProvider.get(), configHolderProvider.get(),
        gameInfoProvider.get(), platformProvider.get());
  }

  public static BootInfoUseCaseFactory create(
      UseCaseModule module, Provider<BootRepository> repositoryProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> configHolderProvider,
      Provider<GameInfo> gameInfoProvider, Provider<PlatformBridge> platformProvider) {
    return new BootInfoUseCaseFactory(module, repositoryProvider, configHolderProvider, gameInfoProvider, platformProvider);
  }

  public static BootInfoUseCase provideUseCase(UseCaseModule instance,
      BootRepository repository, EncryptedDataStoreSerializer<GameConfig> configHolder,
      GameInfo gameInfo, PlatformBridge platform) {
    // A null use case from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBootInfoUseCase(repository, configHolder, gameInfo, platform), "Cannot return null from a non-@Nullable @Provides method");
  }
}
