/*
 * Creates IronSourceUseCaseImpl objects under Dagger's Factory contract. Five providers are
 * captured at construction: four feed the constructor (Context, GameInfo, IronSourceInfo and the
 * encrypted UserConfig serializer), and the fifth supplies the LoginSessionManager that get()
 * passes to UseCaseModelInjector.setModel once the object exists. create mirrors the constructor,
 * and newInstance offers the bare constructor call without the session step, which
 * IronSourceUseCaseInjector can perform for an instance built that way.
 */
package vng.com.sdk.internal.core.domain.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class UseCaseFactory implements Factory<IronSourceUseCaseImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<GameInfo> gameInfoProvider;
  private final Provider<IronSourceInfo> ironSourceInfoProvider;
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider;
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public UseCaseFactory(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider,
      Provider<LoginSessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
    this.userConfigSerializerProvider = userConfigSerializerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public IronSourceUseCaseImpl get() {
    // Java evaluates arguments left to right, so the four providers are queried in this order,
    // each once per get(); the session manager is requested only after construction returns, so a
    // constructor that throws leaves it unrequested.
    IronSourceUseCaseImpl useCase = new IronSourceUseCaseImpl(contextProvider.get(), gameInfoProvider.get(),
        ironSourceInfoProvider.get(), userConfigSerializerProvider.get());
    UseCaseModelInjector.setModel(useCase, sessionManagerProvider.get());
    return useCase;
  }

  public static UseCaseFactory create(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider,
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new UseCaseFactory(contextProvider, gameInfoProvider, ironSourceInfoProvider,
        userConfigSerializerProvider, sessionManagerProvider);
  }

  /**
   * Argument order must match IronSourceUseCaseImpl's constructor: context, game info, IronSource
   * info, then the serializer.
   */
  public static IronSourceUseCaseImpl newInstance(Context context, GameInfo gameInfo, IronSourceInfo ironSourceInfo,
      EncryptedDataStoreSerializer<UserConfig> userConfigSerializer) {
    return new IronSourceUseCaseImpl(context, gameInfo, ironSourceInfo, userConfigSerializer);
  }
}
