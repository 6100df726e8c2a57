/*
 * Fills the dependency fields of an SdkCore that already exists; it does not construct one. The
 * constructor stores 28 providers. injectMembers wraps 25 of them in DoubleCheck lazies, so each
 * of those dependencies is created only when SdkCore first calls get() on it. It reads the in-app
 * message queue and the two coroutine scopes straight away. Each public static inject method is a
 * single field assignment, so other code can set one field without building a whole injector.
 * Because these methods write SdkCore fields directly, those fields must stay visible to this
 * package.
 */
package vng.com.sdk.internal.core;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import vng.com.sdk.internal.core.data.models.AcnChecker;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.InAppMessageQueue;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.SdkData;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase;
import vng.com.sdk.internal.core.exceptions.PassUncaughtExceptionHandler;
import vng.com.sdk.internal.core.helper.ActivityTracker;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.PreferenceStore;
import vng.com.sdk.internal.core.helper.locale.LocaleManager;
import vng.com.sdk.internal.core.migration.MigrationManager;
import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.social.SocialManager;
import vng.com.sdk.internal.core.analytic.TrackingManager;

public final class CoreMembersInjector implements MembersInjector<SdkCore> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  private final Provider<SdkData> sdkDataProvider;

  private final Provider<AcnChecker> acnCheckerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<LocaleManager> localeProvider;

  private final Provider<BootInfoUseCase> bootInfoUseCaseProvider;

  private final Provider<CountryUseCase> countryUseCaseProvider;

  private final Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider;

  private final Provider<LoginSuccessUseCase> loginSuccessUseCaseProvider;

  private final Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider;

  private final Provider<PassUncaughtExceptionHandler> exceptionProvider;

  private final Provider<TrackingManager> analyticProvider;

  private final Provider<PaymentManager> paymentProvider;

  private final Provider<SocialManager> socialProvider;

  private final Provider<MigrationManager> migrationProvider;

  /**
   * Holds the PingMonitor provider, the same product type that CoreEntityFactory builds. Its lazy
   * reaches SdkCore through injectEntity.
   */
  private final Provider<PingMonitor> entityProvider;

  /**
   * Three serializer providers differ only in their type argument, GameConfig, UserConfig or
   * TrackingConfig. The compiler still tells them apart, so a swapped argument does not compile.
   */
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  private final Provider<ApolloDiscoveryUseCase> apolloDiscoveryUseCaseProvider;

  private final Provider<ApolloMessageCountUseCase> apolloMessageCountUseCaseProvider;

  private final Provider<InAppMessageQueue> inAppMessageQueueProvider;

  /**
   * This field and ioScopeProvider have the identical type Provider<CoroutineScope>. Only their
   * position in the constructor decides which one becomes mainScope and which becomes ioScope, and
   * swapping them would compile without error.
   */
  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Typed only as Object, so the compiler cannot check what this provider yields. The value
   * reaches SdkCore unchecked through injectObject.
   */
  private final Provider<Object> objectProvider;

  private final Provider<IronSourceInfo> ironSourceInfoProvider;

  /**
   * Parameters are positional and must follow the same order as the fields they fill. The two
   * CoroutineScope providers share an exact type, so mixing them up is caught by nothing.
   */
  public CoreMembersInjector(Provider<Context> contextProvider,
      Provider<ActivityTracker> activityTrackerProvider, Provider<SdkData> sdkDataProvider,
      Provider<AcnChecker> acnCheckerProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<GameInfo> gameInfoProvider, Provider<LocaleManager> localeProvider,
      Provider<BootInfoUseCase> bootInfoUseCaseProvider, Provider<CountryUseCase> countryUseCaseProvider,
      Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider,
      Provider<LoginSuccessUseCase> loginSuccessUseCaseProvider,
      Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider,
      Provider<PassUncaughtExceptionHandler> exceptionProvider,
      Provider<TrackingManager> analyticProvider, Provider<PaymentManager> paymentProvider,
      Provider<SocialManager> socialProvider, Provider<MigrationManager> migrationProvider,
      Provider<PingMonitor> entityProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<ApolloDiscoveryUseCase> apolloDiscoveryUseCaseProvider,
      Provider<ApolloMessageCountUseCase> apolloMessageCountUseCaseProvider,
      Provider<InAppMessageQueue> inAppMessageQueueProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<Object> objectProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider) {
    // Only stores the providers. No dependency is resolved until injectMembers runs.
    this.contextProvider = contextProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.sdkDataProvider = sdkDataProvider;
    this.acnCheckerProvider = acnCheckerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.localeProvider = localeProvider;
    this.bootInfoUseCaseProvider = bootInfoUseCaseProvider;
    this.countryUseCaseProvider = countryUseCaseProvider;
    this.apolloTrackingUseCaseProvider = apolloTrackingUseCaseProvider;
    this.loginSuccessUseCaseProvider = loginSuccessUseCaseProvider;
    this.acceptPolicyTrackingUseCaseProvider = acceptPolicyTrackingUseCaseProvider;
    this.exceptionProvider = exceptionProvider;
    this.analyticProvider = analyticProvider;
    this.paymentProvider = paymentProvider;
    this.socialProvider = socialProvider;
    this.migrationProvider = migrationProvider;
    this.entityProvider = entityProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.apolloDiscoveryUseCaseProvider = apolloDiscoveryUseCaseProvider;
    this.apolloMessageCountUseCaseProvider = apolloMessageCountUseCaseProvider;
    this.inAppMessageQueueProvider = inAppMessageQueueProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.objectProvider = objectProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
  }

  /**
   * Returns the MembersInjector<SdkCore> interface rather than the concrete class, so callers see
   * only injectMembers. The argument order is the same as the constructor's.
   */
  public static MembersInjector<SdkCore> create(Provider<Context> contextProvider,
      Provider<ActivityTracker> activityTrackerProvider, Provider<SdkData> sdkDataProvider,
      Provider<AcnChecker> acnCheckerProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<GameInfo> gameInfoProvider, Provider<LocaleManager> localeProvider,
      Provider<BootInfoUseCase> bootInfoUseCaseProvider, Provider<CountryUseCase> countryUseCaseProvider,
      Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider,
      Provider<LoginSuccessUseCase> loginSuccessUseCaseProvider,
      Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider,
      Provider<PassUncaughtExceptionHandler> exceptionProvider,
      Provider<TrackingManager> analyticProvider, Provider<PaymentManager> paymentProvider,
      Provider<SocialManager> socialProvider, Provider<MigrationManager> migrationProvider,
      Provider<PingMonitor> entityProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<ApolloDiscoveryUseCase> apolloDiscoveryUseCaseProvider,
      Provider<ApolloMessageCountUseCase> apolloMessageCountUseCaseProvider,
      Provider<InAppMessageQueue> inAppMessageQueueProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<Object> objectProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider) {
    return new CoreMembersInjector(contextProvider, activityTrackerProvider, sdkDataProvider, acnCheckerProvider, preferenceStoreProvider, gameInfoProvider, localeProvider, bootInfoUseCaseProvider, countryUseCaseProvider, apolloTrackingUseCaseProvider, loginSuccessUseCaseProvider, acceptPolicyTrackingUseCaseProvider, exceptionProvider, analyticProvider, paymentProvider, socialProvider, migrationProvider, entityProvider, gameConfigProvider, userConfigProvider, trackingConfigProvider, apolloDiscoveryUseCaseProvider, apolloMessageCountUseCaseProvider, inAppMessageQueueProvider, mainScopeProvider, ioScopeProvider, objectProvider, ironSourceInfoProvider);
  }

  /**
   * The ActivityTracker lazy is written into activityProviderLazy, so SdkCore reads the tracker
   * from that field.
   */
  public static void injectHelper(SdkCore instance, Lazy<ActivityTracker> arg1) {
    instance.activityProviderLazy = arg1;
  }

  /**
   * Stores the TrackingManager lazy. That TrackingManager is the one AnalyticsManagerFactory
   * builds from its ten providers.
   */
  public static void injectAnalytic(SdkCore instance, Lazy<TrackingManager> arg1) {
    instance.analyticLazy = arg1;
  }

  public static void injectApolloDiscoveryUseCase(SdkCore instance, Lazy<ApolloDiscoveryUseCase> arg1) {
    instance.apolloDiscoveryUseCaseLazy = arg1;
  }

  public static void injectApolloMessageCountUseCase(SdkCore instance, Lazy<ApolloMessageCountUseCase> arg1) {
    instance.apolloMessageCountUseCaseLazy = arg1;
  }

  public static void injectApolloTrackingUseCase(SdkCore instance, Lazy<ApolloTrackingUseCase> arg1) {
    instance.apolloTrackingUseCaseLazy = arg1;
  }

  /**
   * The BootInfoUseCase lazy lands in authUseCaseLazy, so SdkCore code that needs boot info must
   * read that field.
   */
  public static void injectBootInfoUseCase(SdkCore instance, Lazy<BootInfoUseCase> arg1) {
    instance.authUseCaseLazy = arg1;
  }

  /**
   * Stores whatever Lazy<Object> it is given without any check on the value it will later return.
   */
  public static void injectObject(SdkCore instance, Lazy<Object> arg1) {
    instance.cleverTapLazy = arg1;
  }

  public static void injectContext(SdkCore instance, Lazy<Context> arg1) {
    instance.contextLazy = arg1;
  }

  public static void injectCountryUseCase(SdkCore instance, Lazy<CountryUseCase> arg1) {
    instance.countryUseCaseLazy = arg1;
  }

  public static void injectGameConfig(SdkCore instance,
      Lazy<EncryptedDataStoreSerializer<GameConfig>> arg1) {
    instance.gameConfigLazy = arg1;
  }

  /**
   * Target field is gameInfoLazy2; no other GameInfo field is written by this class.
   */
  public static void injectGameInfo(SdkCore instance, Lazy<GameInfo> arg1) {
    instance.gameInfoLazy2 = arg1;
  }

  public static void injectIronSourceInfo(SdkCore instance, Lazy<IronSourceInfo> arg1) {
    instance.ironSourceInfoLazy = arg1;
  }

  /**
   * The AcnChecker lazy is stored in configLazy.
   */
  public static void injectAcnChecker(SdkCore instance, Lazy<AcnChecker> arg1) {
    instance.configLazy = arg1;
  }

  /**
   * The LocaleManager lazy goes into localeHelperLazy.
   */
  public static void injectLocale(SdkCore instance, Lazy<LocaleManager> arg1) {
    instance.localeHelperLazy = arg1;
  }

  /**
   * The LoginSuccessUseCase lazy is stored in fetchUseCaseLazy, so that field is where SdkCore
   * finds the login success use case.
   */
  public static void injectLoginSuccessUseCase(SdkCore instance, Lazy<LoginSuccessUseCase> arg1) {
    instance.fetchUseCaseLazy = arg1;
  }

  public static void injectMigration(SdkCore instance, Lazy<MigrationManager> arg1) {
    instance.migrationLazy = arg1;
  }

  public static void injectPayment(SdkCore instance, Lazy<PaymentManager> arg1) {
    instance.paymentLazy = arg1;
  }

  /**
   * The PingMonitor lazy is stored in eventLazy.
   */
  public static void injectEntity(SdkCore instance, Lazy<PingMonitor> arg1) {
    instance.eventLazy = arg1;
  }

  public static void injectPreferenceStore(SdkCore instance, Lazy<PreferenceStore> arg1) {
    instance.preferenceStoreLazy = arg1;
  }

  public static void injectSocial(SdkCore instance, Lazy<SocialManager> arg1) {
    instance.socialLazy = arg1;
  }

  public static void injectTrackingConfig(SdkCore instance,
      Lazy<EncryptedDataStoreSerializer<TrackingConfig>> arg1) {
    instance.trackingConfigLazy = arg1;
  }

  /**
   * The PassUncaughtExceptionHandler lazy is stored in errorHandlerLazy. Because it is lazy, the
   * handler object is not created until SdkCore first asks for it.
   */
  public static void injectException(SdkCore instance, Lazy<PassUncaughtExceptionHandler> arg1) {
    instance.errorHandlerLazy = arg1;
  }

  public static void injectUserConfig(SdkCore instance,
      Lazy<EncryptedDataStoreSerializer<UserConfig>> arg1) {
    instance.userConfigLazy = arg1;
  }

  /**
   * The SdkData lazy is stored in dataLazy.
   */
  public static void injectSdkData(SdkCore instance, Lazy<SdkData> arg1) {
    instance.dataLazy = arg1;
  }

  /**
   * Unlike most setters here, this takes the scope itself rather than a Lazy, so the scope must
   * already exist when it is injected.
   */
  public static void injectMainScope(SdkCore instance, CoroutineScope arg1) {
    instance.mainScope = arg1;
  }

  /**
   * Each DoubleCheck.lazy call wraps its provider so that the first get() on the Lazy calls
   * provider.get() once and later gets return that same cached object, guarded for concurrent
   * first use. A new Lazy is made on every injectMembers call. For example, if injectMembers runs
   * twice on one SdkCore, all 28 fields are replaced, and a dependency already fetched through the
   * old Lazy is fetched again through the new one.
   */
  @Override
  public void injectMembers(SdkCore instance) {
    // For the lazy fields the order of these assignments has no effect, because no provider is
    // called while they are set.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    injectHelper(instance, DoubleCheck.lazy(activityTrackerProvider));
    injectSdkData(instance, DoubleCheck.lazy(sdkDataProvider));
    injectAcnChecker(instance, DoubleCheck.lazy(acnCheckerProvider));
    injectPreferenceStore(instance, DoubleCheck.lazy(preferenceStoreProvider));
    injectGameInfo(instance, DoubleCheck.lazy(gameInfoProvider));
    injectLocale(instance, DoubleCheck.lazy(localeProvider));
    injectBootInfoUseCase(instance, DoubleCheck.lazy(bootInfoUseCaseProvider));
    injectCountryUseCase(instance, DoubleCheck.lazy(countryUseCaseProvider));
    injectApolloTrackingUseCase(instance, DoubleCheck.lazy(apolloTrackingUseCaseProvider));
    injectLoginSuccessUseCase(instance, DoubleCheck.lazy(loginSuccessUseCaseProvider));
    injectAcceptPolicyTrackingUseCase(instance, DoubleCheck.lazy(acceptPolicyTrackingUseCaseProvider));
    injectException(instance, DoubleCheck.lazy(exceptionProvider));
    injectAnalytic(instance, DoubleCheck.lazy(analyticProvider));
    injectPayment(instance, DoubleCheck.lazy(paymentProvider));
    injectSocial(instance, DoubleCheck.lazy(socialProvider));
    injectMigration(instance, DoubleCheck.lazy(migrationProvider));
    injectEntity(instance, DoubleCheck.lazy(entityProvider));
    injectGameConfig(instance, DoubleCheck.lazy(gameConfigProvider));
    injectUserConfig(instance, DoubleCheck.lazy(userConfigProvider));
    injectTrackingConfig(instance, DoubleCheck.lazy(trackingConfigProvider));
    injectApolloDiscoveryUseCase(instance, DoubleCheck.lazy(apolloDiscoveryUseCaseProvider));
    injectApolloMessageCountUseCase(instance, DoubleCheck.lazy(apolloMessageCountUseCaseProvider));
    // These three provider.get() calls run during injection, so the queue and both scopes are
    // obtained now. If any of them throws, injectMembers stops with the earlier fields already
    // assigned and the later ones still unset.
    injectInAppMessageQueue(instance, inAppMessageQueueProvider.get());
    injectMainScope(instance, mainScopeProvider.get());
    injectIoScope(instance, ioScopeProvider.get());
    // Injected after the eager values. As lazies, neither of these calls its provider here.
    injectObject(instance, DoubleCheck.lazy(objectProvider));
    injectIronSourceInfo(instance, DoubleCheck.lazy(ironSourceInfoProvider));
  }

  /**
   * Stores the AcceptPolicyTrackingUseCase lazy in acceptPolicyTrackingUseCaseLazy.
   */
  public static void injectAcceptPolicyTrackingUseCase(SdkCore instance,
      Lazy<AcceptPolicyTrackingUseCase> arg1) {
    instance.acceptPolicyTrackingUseCaseLazy = arg1;
  }

  /**
   * Takes the queue itself, not a Lazy, so the value is whatever the provider returned at
   * injection time.
   */
  public static void injectInAppMessageQueue(SdkCore instance, InAppMessageQueue arg1) {
    instance.inAppMessageQueue = arg1;
  }

  /**
   * Like injectMainScope, this receives an already-obtained scope. The value comes from the second
   * of the two CoroutineScope providers.
   */
  public static void injectIoScope(SdkCore instance, CoroutineScope arg1) {
    instance.ioScope = arg1;
  }
}
