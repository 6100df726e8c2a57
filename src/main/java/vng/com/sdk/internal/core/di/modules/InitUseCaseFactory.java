/*
 * Produces an IronSourceUseCase from UseCaseModule out of four inputs: an Android Context,
 * GameInfo, IronSourceInfo and an EncryptedDataStoreSerializer of UserConfig. Each input arrives
 * as a Provider and is resolved only when get() runs, in that order, before the module method is
 * called. The static provideIronSourceUseCase accepts values that are already resolved and applies
 * the same null check to the result.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class InitUseCaseFactory implements Factory<IronSourceUseCase> {
  private final UseCaseModule module;

  private final Provider<Context> context;

  private final Provider<GameInfo> gameInfo;

  private final Provider<IronSourceInfo> ironSourceInfo;

  /**
   * The UserConfig serializer is handed to the module as the Provider returns it; this factory
   * does not touch it.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolder;

  public InitUseCaseFactory(UseCaseModule module, Provider<Context> context,
      Provider<GameInfo> gameInfo, Provider<IronSourceInfo> ironSourceInfo,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolder) {
    this.module = module;
    this.context = context;
    this.gameInfo = gameInfo;
    this.ironSourceInfo = ironSourceInfo;
    this.userConfigHolder = userConfigHolder;
  }

  @Override
  public IronSourceUseCase get() {
    // The argument order must match provideIronSourceUseCase's parameters. Java evaluates the four
    // Provider calls left to right, so if an earlier one throws, the later ones are not resolved
    // and the module is never called.
    return provideIronSourceUseCase(module, context.get(), gameInfo.get(), ironSourceInfo.get(), userConfigHolder.get());
  }

  public static InitUseCaseFactory create(UseCaseModule module, Provider<Context> context,
      Provider<GameInfo> gameInfo, Provider<IronSourceInfo> ironSourceInfo,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolder) {
    return new InitUseCaseFactory(module, context, gameInfo, ironSourceInfo, userConfigHolder);
  }

  public static IronSourceUseCase provideIronSourceUseCase(UseCaseModule instance, Context context,
      GameInfo gameInfo, IronSourceInfo ironSourceInfo,
      EncryptedDataStoreSerializer<UserConfig> userConfigHolder) {
    return Preconditions.checkNotNull(instance.provideIronSourceUseCase(context, gameInfo, ironSourceInfo, userConfigHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
