/*
 * Assembles an AcceptPolicyTrackingUseCase from four dependencies: a PreferenceStore, an
 * AcceptPolicyTrackingRepository, an SDKLogDatabase and the encrypted TrackingConfig store. Each
 * dependency comes from its own provider, and get resolves all four before calling
 * UseCaseModule.provideAcceptPolicyUseCase through the static provideTrackingUseCase. That static
 * method checks the result and throws NullPointerException if the module returns null.
 * Constructor, create and provideTrackingUseCase all take their inputs in the same order, so a new
 * dependency has to be added at the same position in each of them, and in get.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.domain.repositories.AcceptPolicyTrackingRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.PreferenceStore;

public final class TrackingUseCaseFactory implements Factory<AcceptPolicyTrackingUseCase> {
  private final UseCaseModule module;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  private final javax.inject.Provider<AcceptPolicyTrackingRepository> repositoryProvider;

  private final javax.inject.Provider<SDKLogDatabase> databaseProvider;

  /**
   * Holds the provider whose serializer type matches what TrackingConfigFactory produces.
   */
  private final javax.inject.Provider<EncryptedDataStoreSerializer<TrackingConfig>> configProvider;

  public TrackingUseCaseFactory(
      UseCaseModule module,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<AcceptPolicyTrackingRepository> repositoryProvider,
      javax.inject.Provider<SDKLogDatabase> databaseProvider,
      javax.inject.Provider<EncryptedDataStoreSerializer<TrackingConfig>> configProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AcceptPolicyTrackingUseCase get() {
    // The providers are resolved left to right, so the preference store, repository, database and
    // config are each resolved in turn. A failure in an earlier provider means the later ones are
    // never asked, and the module is never called.
    return provideTrackingUseCase(
        module,
        preferenceStoreProvider.get(),
        repositoryProvider.get(),
        databaseProvider.get(),
        configProvider.get());
  }

  public static TrackingUseCaseFactory create(
      UseCaseModule module,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<AcceptPolicyTrackingRepository> repositoryProvider,
      javax.inject.Provider<SDKLogDatabase> databaseProvider,
      javax.inject.Provider<EncryptedDataStoreSerializer<TrackingConfig>> configProvider) {
    return new TrackingUseCaseFactory(
        module, preferenceStoreProvider, repositoryProvider, databaseProvider, configProvider);
  }

  public static AcceptPolicyTrackingUseCase provideTrackingUseCase(
      UseCaseModule instance,
      PreferenceStore preferenceStore,
      AcceptPolicyTrackingRepository repository,
      SDKLogDatabase database,
      EncryptedDataStoreSerializer<TrackingConfig> trackingConfig) {
    // All four resolved objects are passed straight through to the module. A null use case is
    // rejected with this message.
    return Preconditions.checkNotNull(
        instance.provideAcceptPolicyUseCase(preferenceStore, repository, database, trackingConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
