/*
 * Builds the SDK core's object graph with Dagger and hands the pieces to SdkCore, its screens and
 * its helpers through field injection. A root component is built from one Android Context; its
 * constructor fills every Provider field in two passes, initFirst then initSecond, in dependency
 * order, because each factory keeps the Provider objects it is given at that moment. Child
 * components (repository, migration, worker, use case, socket, social, crash reporting, and
 * activity with a nested fragment component) are inner classes that read the root's providers
 * directly, so they share its cached objects rather than building their own. A provider wrapped in
 * DoubleCheck creates its value once on first get() and returns that value afterwards; an
 * unwrapped one goes back to its factory on every request.
 */
package vng.com.sdk.internal.core.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.components.PassCrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import vng.com.gtsdk.core.analytic.GTAnalytics;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.core.AdsManager;
import vng.com.sdk.internal.core.AdsManagerFactory;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.SdkCoreMembersInjector;
import vng.com.sdk.internal.core.analytic.AnalyticsManager;
import vng.com.sdk.internal.core.analytic.AnalyticsManagerFactory;
import vng.com.sdk.internal.core.analytic.ClientAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.ClientAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.ConfigAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.ConfigAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.ContextAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.ContextAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.DeviceAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.DeviceAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.EventAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.EventAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.GameAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.GameAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.LogAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.LogAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.PlatformAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.PlatformAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.analytic.SessionAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.SessionAnalyticsTrackerFactory;
import vng.com.sdk.internal.core.data.models.AppState;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.SdkEnvironment;
import vng.com.sdk.internal.core.data.models.SessionInfo;
import vng.com.sdk.internal.core.data.models.SessionInfoFactory;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.UserSettings;
import vng.com.sdk.internal.core.data.models.UserSettingsFactory;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import com.sdk.internal.core.data.repositories.AccountRepositoryImpl;
import com.sdk.internal.core.data.repositories.AccountRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.AdsRepositoryImpl;
import com.sdk.internal.core.data.repositories.AdsRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.AppInboxRepositoryImpl;
import com.sdk.internal.core.data.repositories.AppInboxRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.AuthRepositoryImpl;
import com.sdk.internal.core.data.repositories.AuthRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.DeviceRepositoryImpl;
import com.sdk.internal.core.data.repositories.DeviceRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.EventLogRepositoryImpl;
import com.sdk.internal.core.data.repositories.EventLogRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.ForgotPasswordRepositoryImpl;
import com.sdk.internal.core.data.repositories.ForgotPasswordRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.GameRepositoryImpl;
import com.sdk.internal.core.data.repositories.GameRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.GuestForgotPasswordRepositoryImpl;
import com.sdk.internal.core.data.repositories.GuestForgotPasswordRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.GuestProtectRepositoryImpl;
import com.sdk.internal.core.data.repositories.GuestProtectRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.GuestRecoveryRepositoryImpl;
import com.sdk.internal.core.data.repositories.GuestRecoveryRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.InboxPageRepositoryImpl;
import com.sdk.internal.core.data.repositories.InboxPageRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.InboxReadRepositoryImpl;
import com.sdk.internal.core.data.repositories.InboxReadRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.LaunchRepositoryImpl;
import com.sdk.internal.core.data.repositories.LaunchRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.MessageRepositoryImpl;
import com.sdk.internal.core.data.repositories.MessageRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.OtpRepositoryImpl;
import com.sdk.internal.core.data.repositories.OtpRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.PaymentRepositoryImpl;
import com.sdk.internal.core.data.repositories.PaymentRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.RequestLogRepositoryImpl;
import com.sdk.internal.core.data.repositories.RequestLogRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.SdkConfigRepositoryImpl;
import com.sdk.internal.core.data.repositories.SdkConfigRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.SecureAccountRepositoryImpl;
import com.sdk.internal.core.data.repositories.SecureAccountRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.SocialLoginRepositoryImpl;
import com.sdk.internal.core.data.repositories.SocialLoginRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.TokenRepositoryImpl;
import com.sdk.internal.core.data.repositories.TokenRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.TrackingRepositoryImpl;
import com.sdk.internal.core.data.repositories.TrackingRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.UpdateCheckRepositoryImpl;
import com.sdk.internal.core.data.repositories.UpdateCheckRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.UpdateUserRepositoryImpl;
import com.sdk.internal.core.data.repositories.UpdateUserRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.UserRepositoryImpl;
import com.sdk.internal.core.data.repositories.UserRepositoryImplMembersInjector;
import com.sdk.internal.core.data.repositories.VerificationRepositoryImpl;
import com.sdk.internal.core.data.repositories.VerificationRepositoryImplMembersInjector;
import vng.com.sdk.internal.core.di.SocialProviderFactory;
import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.di.modules.ActivityModule;
import vng.com.sdk.internal.core.di.modules.AppModule;
import vng.com.sdk.internal.core.di.modules.AppModuleContextFactory;
import vng.com.sdk.internal.core.di.modules.AppModuleDebugEnabledFactory;
import vng.com.sdk.internal.core.di.modules.AppModulePreferencesNameFactory;
import vng.com.sdk.internal.core.di.modules.AppModuleSharedPreferencesFactory;
import vng.com.sdk.internal.core.di.modules.CoreModule;
import vng.com.sdk.internal.core.di.modules.CoreModuleChildScopeFactory;
import vng.com.sdk.internal.core.di.modules.CoreModuleSocialManagerFactory;
import vng.com.sdk.internal.core.di.modules.CoreModuleSupervisorScopeFactory;
import vng.com.sdk.internal.core.di.modules.EnvironmentModule;
import vng.com.sdk.internal.core.di.modules.EnvironmentModuleAnalyticsClientFactory;
import vng.com.sdk.internal.core.di.modules.EnvironmentModuleEventClientFactory;
import vng.com.sdk.internal.core.di.modules.EnvironmentModuleSdkEnvironmentFactory;
import vng.com.sdk.internal.core.di.modules.EnvironmentModuleSessionClientFactory;
import vng.com.sdk.internal.core.di.modules.ExceptionModule;
import vng.com.sdk.internal.core.di.modules.ExceptionModuleDefaultHandlerFactory;
import vng.com.sdk.internal.core.di.modules.FragmentModule;
import vng.com.sdk.internal.core.di.modules.FragmentModuleSavedStateOwnerFactory;
import vng.com.sdk.internal.core.di.modules.FragmentModuleStoreOwnerFactory;
import vng.com.sdk.internal.core.di.modules.GameModule;
import vng.com.sdk.internal.core.di.modules.GameModuleAppStateFactory;
import vng.com.sdk.internal.core.di.modules.GameModuleCrashReportAppIdFactory;
import vng.com.sdk.internal.core.di.modules.GameModuleCrashReportVersionFactory;
import vng.com.sdk.internal.core.di.modules.GameModuleGameInfoFactory;
import vng.com.sdk.internal.core.di.modules.GameModuleGameKeyFactory;
import vng.com.sdk.internal.core.di.modules.IronSourceModule;
import vng.com.sdk.internal.core.di.modules.IronSourceModuleAppKeyFactory;
import vng.com.sdk.internal.core.di.modules.IronSourceModuleIronSourceInfoFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModule;
import vng.com.sdk.internal.core.di.modules.NetworkModuleAccountApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleAdsApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleAppInboxApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleAuthApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleBillingApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleDeviceApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleEventLogApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleForgotPasswordApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleGameApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleGameLocalDataSourceFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleGuestForgotPasswordApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleGuestProtectApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleGuestRecoveryApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleInboxPageApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleInboxReadApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleLaunchApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleMediationApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleMessageApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleOtpApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModulePaymentApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModulePurchaseApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleRequestLogApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleSdkConfigApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleSdkConfigLocalDataSourceFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleSecureAccountApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleSocialLoginApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleTokenApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleTrackingApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleUpdateCheckApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleUpdateUserApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleUserApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleVerificationApiFactory;
import vng.com.sdk.internal.core.di.modules.NetworkModuleVersionApiFactory;
import vng.com.sdk.internal.core.di.modules.PaymentModule;
import vng.com.sdk.internal.core.di.modules.PaymentModulePaymentClientFactory;
import vng.com.sdk.internal.core.di.modules.PaymentModulePaymentProcessorFactory;
import vng.com.sdk.internal.core.di.modules.PlatformModule;
import vng.com.sdk.internal.core.di.modules.PlatformModuleDeviceInfoFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModule;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleAccountRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleAdsRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleAppInboxRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleAuthRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleDeviceRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleEventLogRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleForgotPasswordRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleGameRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleGuestForgotPasswordRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleGuestProtectRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleGuestRecoveryRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleInboxPageRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleInboxReadRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleLaunchRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleMessageRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleOtpRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModulePaymentRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleRequestLogRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleSdkConfigRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleSecureAccountRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleSocialLoginRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleTokenRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleTrackingRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleUpdateCheckRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleUpdateUserRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleUserRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.RepositoryModuleVerificationRepositoryFactory;
import vng.com.sdk.internal.core.di.modules.SecurityModule;
import vng.com.sdk.internal.core.di.modules.SecurityModuleCryptoHelperFactory;
import vng.com.sdk.internal.core.di.modules.SecurityModuleKeyAliasFactory;
import vng.com.sdk.internal.core.di.modules.SecurityModuleKeyManagerFactory;
import vng.com.sdk.internal.core.di.modules.SecurityModuleKeyStoreNameFactory;
import vng.com.sdk.internal.core.di.modules.SocialModule;
import vng.com.sdk.internal.core.di.modules.SocialModuleDefaultSocialProviderFactory;
import vng.com.sdk.internal.core.di.modules.SocketModule;
import vng.com.sdk.internal.core.di.modules.SocketModuleSocketConfigFactory;
import vng.com.sdk.internal.core.di.modules.StorageModule;
import vng.com.sdk.internal.core.di.modules.StorageModuleDatabaseNameFactory;
import vng.com.sdk.internal.core.di.modules.StorageModuleGameConfigStoreFactory;
import vng.com.sdk.internal.core.di.modules.StorageModuleLogDatabaseFactory;
import vng.com.sdk.internal.core.di.modules.StorageModulePaymentConfigStoreFactory;
import vng.com.sdk.internal.core.di.modules.StorageModuleTrackingConfigStoreFactory;
import vng.com.sdk.internal.core.di.modules.StorageModuleUserConfigStoreFactory;
import vng.com.sdk.internal.core.di.modules.StorageModuleZaloConfigStoreFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModule;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleAccountUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleAdsUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleAppInboxUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleAuthUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleDeviceCheckUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleDeviceUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleEventLogUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleForgotPasswordUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleGameInfoUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleGameUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleGuestForgotPasswordUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleGuestProtectUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleGuestRecoveryUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleInboxPageUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleInboxReadUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleIronSourceUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleLaunchUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleLoginUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleMessageUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleMetaAudienceNetworkUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleOtpUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModulePaymentItemsUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModulePermissionUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModulePurchaseHistoryUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleRequestLogUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleSdkConfigUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleSecureAccountUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleSocialLoginUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleTokenUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleTrackingUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleUpdateCheckUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleUpdateUserUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleUserUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleVerificationUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleVerifyPurchaseUseCaseFactory;
import vng.com.sdk.internal.core.di.modules.UseCaseModuleZingLoginUseCaseFactory;
import vng.com.sdk.internal.core.domain.local.GameLocalDataSource;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.domain.local.SdkConfigLocalDataSource;
import vng.com.sdk.internal.core.domain.repositories.AccountRepository;
import vng.com.sdk.internal.core.domain.repositories.AdsRepository;
import vng.com.sdk.internal.core.domain.repositories.AppInboxRepository;
import vng.com.sdk.internal.core.domain.repositories.AuthRepository;
import vng.com.sdk.internal.core.domain.repositories.DeviceRepository;
import vng.com.sdk.internal.core.domain.repositories.EventLogRepository;
import vng.com.sdk.internal.core.domain.repositories.ForgotPasswordRepository;
import vng.com.sdk.internal.core.domain.repositories.GameRepository;
import vng.com.sdk.internal.core.domain.repositories.GuestForgotPasswordRepository;
import vng.com.sdk.internal.core.domain.repositories.GuestProtectRepository;
import vng.com.sdk.internal.core.domain.repositories.GuestRecoveryRepository;
import vng.com.sdk.internal.core.domain.repositories.InboxPageRepository;
import vng.com.sdk.internal.core.domain.repositories.InboxReadRepository;
import vng.com.sdk.internal.core.domain.repositories.LaunchRepository;
import vng.com.sdk.internal.core.domain.repositories.MessageRepository;
import vng.com.sdk.internal.core.domain.repositories.OtpRepository;
import vng.com.sdk.internal.core.domain.repositories.PaymentRepository;
import vng.com.sdk.internal.core.domain.repositories.RequestLogRepository;
import vng.com.sdk.internal.core.domain.repositories.SdkConfigRepository;
import vng.com.sdk.internal.core.domain.repositories.SecureAccountRepository;
import vng.com.sdk.internal.core.domain.repositories.SocialLoginRepository;
import vng.com.sdk.internal.core.domain.repositories.TokenRepository;
import vng.com.sdk.internal.core.domain.repositories.TrackingRepository;
import vng.com.sdk.internal.core.domain.repositories.UpdateCheckRepository;
import vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository;
import vng.com.sdk.internal.core.domain.repositories.UserRepository;
import vng.com.sdk.internal.core.domain.repositories.VerificationRepository;
import vng.com.sdk.internal.core.domain.usecases.AccountUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.AdsUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.AppInboxUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.AuthUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.AuthUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.BaseUseCaseMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.DeviceCheckUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.DeviceCheckUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.DeviceUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.DeviceUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.EventLogUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.GameInfoUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.GameUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.GuestProtectUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.GuestProtectUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.GuestRecoveryUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.GuestRecoveryUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.InboxPageUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.InboxReadUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.LaunchUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.MessageUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.OtpUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PaymentItemsUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.PurchaseHistoryUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PurchaseHistoryUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.RequestLogUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.SdkConfigUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.SecureAccountUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.SocialLoginUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.SocialLoginUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.TokenUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.TokenUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.TrackingUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.TrackingUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.UpdateCheckUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.UpdateCheckUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.UpdateUserUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.UserUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.UserUseCaseImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.VerificationUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.VerifyPurchaseUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ZingLoginUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AccountUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdsUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AppInboxUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AuthUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.DeviceCheckUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.DeviceUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventLogUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.GameInfoUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.GameUseCase;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestProtectUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestRecoveryUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.InboxPageUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.InboxReadUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LaunchUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.MessageUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.OtpUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PaymentItemsUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PurchaseHistoryUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.RequestLogUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SdkConfigUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SocialLoginUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.TokenUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.TrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateCheckUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.UserUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerificationUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyPurchaseUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingLoginUseCase;
import vng.com.sdk.internal.core.exceptions.SdkExceptionHandler;
import vng.com.sdk.internal.core.exceptions.SdkExceptionHandlerFactory;
import vng.com.sdk.internal.core.helper.ConfigStore;
import vng.com.sdk.internal.core.helper.PassWorker;
import vng.com.sdk.internal.core.helper.PassWorkerMembersInjector;
import vng.com.sdk.internal.core.helper.PreferencesHelper;
import vng.com.sdk.internal.core.helper.PreferencesHelperFactory;
import vng.com.sdk.internal.core.helper.SdkHelper;
import vng.com.sdk.internal.core.helper.SdkHelperFactory;
import vng.com.sdk.internal.core.helper.SdkHelperMembersInjector;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.helper.locale.LocaleHelperFactory;
import vng.com.sdk.internal.core.helper.security.CryptoHelper;
import vng.com.sdk.internal.core.helper.security.KeyManager;
import vng.com.sdk.internal.core.migration.MigrationExecutor;
import vng.com.sdk.internal.core.migration.MigrationExecutorFactory;
import vng.com.sdk.internal.core.migration.MigrationRunner;
import vng.com.sdk.internal.core.migration.MigrationRunnerFactory;
import vng.com.sdk.internal.core.migration.base.BaseMigration;
import vng.com.sdk.internal.core.migration.base.BaseMigrationMembersInjector;
import vng.com.sdk.internal.core.payment.PaymentHandler;
import vng.com.sdk.internal.core.payment.PaymentHandlerFactory;
import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.payment.PaymentManagerFactory;
import vng.com.sdk.internal.core.payment.PaymentProcessor;
import vng.com.sdk.internal.core.payment.interfaces.PaymentClient;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;
import vng.com.sdk.internal.core.payment.models.PaymentSettingsFactory;
import vng.com.sdk.internal.core.platform.DeviceInfo;
import vng.com.sdk.internal.core.platform.PlatformInfo;
import vng.com.sdk.internal.core.analytic.PlatformInfoFactory;
import vng.com.sdk.internal.core.social.AppleSocialProvider;
import vng.com.sdk.internal.core.social.AppleSocialProviderFactory;
import vng.com.sdk.internal.core.social.EmailSocialProvider;
import vng.com.sdk.internal.core.social.EmailSocialProviderFactory;
import vng.com.sdk.internal.core.social.FacebookSocialProvider;
import vng.com.sdk.internal.core.social.FacebookSocialProviderFactory;
import vng.com.sdk.internal.core.social.GoogleSocialProvider;
import vng.com.sdk.internal.core.social.GoogleSocialProviderFactory;
import vng.com.sdk.internal.core.social.GuestSocialProvider;
import vng.com.sdk.internal.core.social.GuestSocialProviderFactory;
import vng.com.sdk.internal.core.social.LineSocialProvider;
import vng.com.sdk.internal.core.social.LineSocialProviderFactory;
import vng.com.sdk.internal.core.social.PhoneSocialProvider;
import vng.com.sdk.internal.core.social.PhoneSocialProviderFactory;
import vng.com.sdk.internal.core.social.PlayGamesSocialProvider;
import vng.com.sdk.internal.core.social.PlayGamesSocialProviderFactory;
import vng.com.sdk.internal.core.social.SocialManager;
import vng.com.sdk.internal.core.social.SocialManagerMembersInjector;
import vng.com.sdk.internal.core.social.TwitterSocialProvider;
import vng.com.sdk.internal.core.social.TwitterSocialProviderFactory;
import vng.com.sdk.internal.core.social.ZaloSocialProvider;
import vng.com.sdk.internal.core.social.ZaloSocialProviderFactory;
import vng.com.sdk.internal.core.social.ZingSocialProvider;
import vng.com.sdk.internal.core.social.ZingSocialProviderFactory;
import vng.com.sdk.internal.core.social.interfaces.DefaultSocialProvider;
import vng.com.sdk.internal.core.social.interfaces.SocialDelegate;
import vng.com.sdk.internal.core.social.interfaces.SocialProvider;
import vng.com.sdk.internal.core.socket.SocketClient;
import vng.com.sdk.internal.core.socket.SocketClientMembersInjector;
import vng.com.sdk.internal.core.socket.SocketManager;
import vng.com.sdk.internal.core.socket.SocketManagerMembersInjector;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.activities.main.MainActivityMembersInjector;
import vng.com.sdk.internal.core.ui.activities.main.MainViewModel;
import vng.com.sdk.internal.core.ui.activities.main.MainViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseActivityMembersInjector;
import vng.com.sdk.internal.core.ui.base.BaseDialogMembersInjector;
import vng.com.sdk.internal.core.ui.base.BaseFragmentMembersInjector;
import vng.com.sdk.internal.core.ui.base.BaseViewModel;
import vng.com.sdk.internal.core.ui.dialogs.alertDialog.AlertDialogFragment;
import vng.com.sdk.internal.core.ui.dialogs.alertDialog.AlertDialogViewModel;
import vng.com.sdk.internal.core.ui.dialogs.alertDialog.AlertDialogViewModelFactory;
import vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmDialog;
import vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmDialogViewModel;
import vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmDialogViewModelFactory;
import vng.com.sdk.internal.core.ui.dialogs.explanationPermission.ExplanationPermissionDialog;
import vng.com.sdk.internal.core.ui.dialogs.explanationPermission.ExplanationPermissionViewModel;
import vng.com.sdk.internal.core.ui.dialogs.explanationPermission.ExplanationPermissionViewModelFactory;
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog;
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyViewModel;
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxFragment;
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxViewModel;
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageFragment;
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageViewModel;
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.dismissConfirm.DismissConfirmFragment;
import vng.com.sdk.internal.core.ui.fragments.dismissConfirm.DismissConfirmViewModel;
import vng.com.sdk.internal.core.ui.fragments.dismissConfirm.DismissConfirmViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordViewModel;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordViewModel;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageFragment;
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageViewModel;
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragmentMembersInjector;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainFragment;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMethodsFragment;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMethodsViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMethodsViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportFragment;
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountViewModel;
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentViewModel;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragmentMembersInjector;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionViewModel;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment;
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileViewModel;
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestViewModel;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestViewModel;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterViewModel;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountLinkFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountLinkViewModel;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountLinkViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountVerifyFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountVerifyViewModel;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountVerifyViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModel;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment;
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModel;
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModel;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModelFactory;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewDialogFragment;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewViewModel;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewViewModelFactory;

/**
 * Root component; one instance exists per AppComponentBuilder.build() call and owns every cached
 * value below, so child components, SdkCore and all injected screens see the same singletons only
 * when they come from the same AppComponentImpl. Its fields are not final because the two init
 * passes assign them after the constructor has stored the three retained modules.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Cached LocaleHelper built from gameConfigStore and deviceInfo; the same instance reaches
   * SdkCore, every MainActivity through injectMainActivity, and the locale input of gameInfo and
   * LoginMainViewModel.
   */
  private Provider<LocaleHelper> localeHelper;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no MessageRepository of its own;
   * messageUseCase asks its factory, which asks the repository module, whenever a new use case is
   * built.
   */
  private Provider<MessageRepository> messageRepository;

  /**
   * Cached provider assigned in initSecond; it is cast to a Provider of SocialProvider when
   * SocialComponentImpl builds its provider map.
   */
  private Provider<TwitterSocialProvider> twitterSocialProvider;

  /**
   * Cached String taken from GameModule alone; its only reader is the gameInfo factory, so the key
   * is read once, the first time gameInfo is needed.
   */
  private Provider<String> gameKey;

  /**
   * Uncached; SdkCore receives it through DoubleCheck.lazy, which keeps the first use case it
   * obtains, while AppInboxViewModel asks this provider again whenever the view model factory
   * needs one.
   */
  private Provider<MessageUseCase> messageUseCase;

  /**
   * Cached; the only social provider that also receives zaloConfigStore, added in initSecond after
   * the other nine share the same three inputs.
   */
  private Provider<ZaloSocialProvider> zaloSocialProvider;

  /**
   * Cached GameInfo, the most widely read value in this graph: trackers, use cases, payment, ads,
   * view models and the crash-report values all take this provider. Its first get() builds
   * context, gameConfigStore (and through it the key manager chain), localeHelper and gameKey.
   */
  private Provider<GameInfo> gameInfo;

  /**
   * Cached AppState from GameModule; fetched eagerly with get() both when SdkCore is injected and
   * when a DeviceUseCaseImpl is injected, so both receive the same object.
   */
  private Provider<AppState> appState;

  /**
   * Cached PlatformInfo, assigned last in initSecond; its only reader is the use-case component's
   * DeviceUseCaseImpl injector.
   */
  private Provider<PlatformInfo> platformInfo;

  /**
   * Cached SessionInfo derived from gameInfo and userConfigStore; SdkCore reads it lazily, so it
   * is not built until SdkCore asks for it.
   */
  private Provider<SessionInfo> sessionInfo;

  /**
   * Cached CoroutineScope from CoreModule; it is the parent input of childScope, so both SdkCore
   * and childScope see one scope instance.
   */
  private Provider<CoroutineScope> supervisorScope;

  /**
   * Cached UserSettings derived from gameConfigStore and userConfigStore.
   */
  private Provider<UserSettings> userSettings;

  /**
   * Cached CoroutineScope built from CoreModule and the supervisorScope provider, so creating it
   * first forces supervisorScope into existence.
   */
  private Provider<CoroutineScope> childScope;

  /**
   * Uncached repository provider; repository factories receive only the repository module, and the
   * network APIs are set on repository implementations separately through RepositoryComponentImpl.
   */
  private Provider<GameRepository> gameRepository;

  private Provider<String> ironSourceAppKey;

  private Provider<GameUseCase> gameUseCase;

  private Provider<IronSourceInfo> ironSourceInfo;

  /**
   * Uncached; sdkConfigUseCase is cached, so in practice the repository is asked for once, when
   * that use case is first built.
   */
  private Provider<SdkConfigRepository> sdkConfigRepository;

  private Provider<SocialLoginRepository> socialLoginRepository;

  private Provider<SdkConfigUseCase> sdkConfigUseCase;

  private Provider<SocialLoginUseCase> socialLoginUseCase;

  private Provider<EventLogRepository> eventLogRepository;

  private Provider<AuthRepository> authRepository;

  private Provider<EventLogUseCase> eventLogUseCase;

  /**
   * Uncached; LoginMainViewModel, ZingLoginViewModel, EmailLoginViewModel, EmailRegisterViewModel
   * and GuestLoginViewModel each receive this provider, so each request goes back to the use case
   * module.
   */
  private Provider<AuthUseCase> authUseCase;

  private Provider<TokenRepository> tokenRepository;

  private Provider<UserUseCase> userUseCase;

  /**
   * Uncached TokenUseCase; loginUseCase receives this provider and may ask it for an instance
   * whenever it needs one.
   */
  private Provider<TokenUseCase> tokenUseCase;

  private Provider<GuestProtectRepository> guestProtectRepository;

  private Provider<AccountRepository> accountRepository;

  private Provider<GuestProtectUseCase> guestProtectUseCase;

  private Provider<AccountUseCase> accountUseCase;

  /**
   * Cached; its factory takes only the use case module, with no repository input.
   */
  private Provider<ZingLoginUseCase> zingLoginUseCase;

  /**
   * Uncached LoginUseCase combining gameInfo, userConfigStore, tokenUseCase, accountUseCase,
   * sdkHelper and gameConfigStore; SdkCore's lazy wrapper keeps the first one it gets.
   */
  private Provider<LoginUseCase> loginUseCase;

  private Provider<ForgotPasswordRepository> forgotPasswordRepository;

  private Provider<TrackingRepository> trackingRepository;

  private Provider<ForgotPasswordUseCase> forgotPasswordUseCase;

  private Provider<TrackingUseCase> trackingUseCase;

  private Provider<UpdateUserRepository> updateUserRepository;

  /**
   * Cached default uncaught-exception handler taken from ExceptionModule; sdkExceptionHandler
   * wraps this provider, so the default handler is fetched at most once.
   */
  private Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandler;

  private Provider<UpdateUserUseCase> updateUserUseCase;

  /**
   * Cached SdkExceptionHandler built from the default handler and sdkHelper; SdkCore receives it
   * lazily.
   */
  private Provider<SdkExceptionHandler> sdkExceptionHandler;

  private Provider<LaunchRepository> launchRepository;

  /**
   * Cached tracker; this and the eight trackers below are the inputs analyticsManager receives.
   */
  private Provider<ContextAnalyticsTracker> contextAnalyticsTracker;

  private Provider<LaunchUseCase> launchUseCase;

  /**
   * Typed only as Object here; EnvironmentModule builds it from the context and
   * clientAnalyticsTracker is its one consumer in this graph.
   */
  private Provider<Object> analyticsClient;

  private Provider<UpdateCheckRepository> updateCheckRepository;

  private Provider<ClientAnalyticsTracker> clientAnalyticsTracker;

  private Provider<UpdateCheckUseCase> updateCheckUseCase;

  /**
   * Object-typed client from EnvironmentModule; eventAnalyticsTracker is its only consumer here.
   */
  private Provider<Object> eventClient;

  private Provider<GameInfoUseCase> gameInfoUseCase;

  private Provider<EventAnalyticsTracker> eventAnalyticsTracker;

  private Provider<IronSourceUseCase> ironSourceUseCase;

  private Provider<PlatformAnalyticsTracker> platformAnalyticsTracker;

  private Provider<DeviceCheckUseCase> deviceCheckUseCase;

  /**
   * Uncached; requestLogUseCase is cached, so the repository is requested once when that use case
   * is built.
   */
  private Provider<RequestLogRepository> requestLogRepository;

  private Provider<GuestRecoveryRepository> guestRecoveryRepository;

  private Provider<RequestLogUseCase> requestLogUseCase;

  private Provider<GuestRecoveryUseCase> guestRecoveryUseCase;

  private Provider<LogAnalyticsTracker> logAnalyticsTracker;

  private Provider<GuestForgotPasswordRepository> guestForgotPasswordRepository;

  /**
   * Wraps the raw Context passed to the builder; deviceInfo, ironSourceUseCase, deviceCheckUseCase
   * and platformInfo read it directly instead of the AppModule-processed context below.
   */
  private Provider<Context> contextInstance;

  private Provider<DeviceAnalyticsTracker> deviceAnalyticsTracker;

  private Provider<GuestForgotPasswordUseCase> guestForgotPasswordUseCase;

  /**
   * Cached Context produced by AppModule from contextInstance; everything else that needs a
   * context, including the five config stores, the key manager and the log database, takes this
   * one.
   */
  private Provider<Context> context;

  /**
   * Object-typed client from EnvironmentModule; read by sessionAnalyticsTracker and handed lazily
   * to SdkCore, which therefore shares the cached instance.
   */
  private Provider<Object> sessionClient;

  private Provider<SecureAccountRepository> secureAccountRepository;

  /**
   * Cached preferences file name shared by three consumers: the SharedPreferences factory,
   * PreferencesHelper and the key manager, so all three see the same name.
   */
  private Provider<String> preferencesName;

  private Provider<SessionAnalyticsTracker> sessionAnalyticsTracker;

  private Provider<SecureAccountUseCase> secureAccountUseCase;

  /**
   * Cached flag from AppModule passed to SharedPreferences, PreferencesHelper and
   * MigrationExecutor.
   */
  private Provider<Boolean> debugEnabled;

  private Provider<GameAnalyticsTracker> gameAnalyticsTracker;

  private Provider<VerificationRepository> verificationRepository;

  /**
   * Cached SharedPreferences; PreferencesHelper receives this provider, so both it and any other
   * holder of the provider share one preferences object.
   */
  private Provider<SharedPreferences> sharedPreferences;

  private Provider<ConfigAnalyticsTracker> configAnalyticsTracker;

  private Provider<VerificationUseCase> verificationUseCase;

  /**
   * Cached helper used by the migration executor, tracking, request-log use cases and
   * PermissionFragment.
   */
  private Provider<PreferencesHelper> preferencesHelper;

  /**
   * Cached AnalyticsManager; its first get() builds all nine trackers and, through them, the three
   * Object-typed clients and requestLogUseCase.
   */
  private Provider<AnalyticsManager> analyticsManager;

  private Provider<OtpRepository> otpRepository;

  /**
   * Uncached String; only the cached keyManager reads it, so it is read when the key manager is
   * first built.
   */
  private Provider<String> keyAlias;

  /**
   * Cached settings derived from paymentConfigStore; paymentClient, paymentProcessor,
   * paymentHandler and paymentManager all share it.
   */
  private Provider<PaymentSettings> paymentSettings;

  private Provider<OtpUseCase> otpUseCase;

  /**
   * Uncached String read only by the keyManager factory.
   */
  private Provider<String> keyStoreName;

  private Provider<PaymentClient> paymentClient;

  private Provider<AppInboxRepository> appInboxRepository;

  /**
   * Cached KeyManager built from context, keyAlias, keyStoreName and preferencesName; every config
   * store reaches it through cryptoHelper.
   */
  private Provider<KeyManager> keyManager;

  private Provider<PaymentProcessor> paymentProcessor;

  private Provider<AppInboxUseCase> appInboxUseCase;

  /**
   * Cached CryptoHelper holding the keyManager provider; one instance serves all five config
   * stores.
   */
  private Provider<CryptoHelper> cryptoHelper;

  private Provider<PaymentRepository> paymentRepository;

  private Provider<InboxPageRepository> inboxPageRepository;

  /**
   * Cached encrypted store; one of five config stores that share context and cryptoHelper, and one
   * of the most widely injected values in the graph.
   */
  private Provider<ConfigStore<UserConfig>> userConfigStore;

  private Provider<VerifyPurchaseUseCase> verifyPurchaseUseCase;

  private Provider<InboxPageUseCase> inboxPageUseCase;

  /**
   * Cached store read by locale, game info, use cases, local data sources, workers, sockets, view
   * models and crash reporting.
   */
  private Provider<ConfigStore<GameConfig>> gameConfigStore;

  private Provider<PurchaseHistoryUseCase> purchaseHistoryUseCase;

  private Provider<InboxReadRepository> inboxReadRepository;

  private Provider<ConfigStore<ZaloConfig>> zaloConfigStore;

  private Provider<PaymentItemsUseCase> paymentItemsUseCase;

  private Provider<InboxReadUseCase> inboxReadUseCase;

  private Provider<ConfigStore<TrackingConfig>> trackingConfigStore;

  /**
   * Uncached handler; paymentManager receives this provider, so each new PaymentManager may get a
   * fresh handler.
   */
  private Provider<PaymentHandler> paymentHandler;

  /**
   * Cached String derived from gameModule and gameInfo; read eagerly by both crash-reporting
   * injectors.
   */
  private Provider<String> crashReportAppId;

  private Provider<ConfigStore<PaymentConfig>> paymentConfigStore;

  /**
   * Uncached; SdkCore's lazy wrapper keeps the first PaymentManager it obtains, while
   * PaymentViewModel's factory asks this provider again for each view model it builds.
   */
  private Provider<PaymentManager> paymentManager;

  private Provider<String> crashReportVersion;

  /**
   * Cached name used only by the log database factory.
   */
  private Provider<String> databaseName;

  /**
   * Cached SocialManager from CoreModule; its provider factory is set on a SocialManager by
   * SocialComponentImpl.inject, not here.
   */
  private Provider<SocialManager> socialManager;

  private Provider<GuestSocialProvider> guestSocialProvider;

  /**
   * Cached log database read by migrations, eventLogUseCase, trackingUseCase and
   * requestLogUseCase.
   */
  private Provider<SDKLogDatabase> sdkLogDatabase;

  private Provider<AdsRepository> adsRepository;

  private Provider<FacebookSocialProvider> facebookSocialProvider;

  /**
   * Uncached; its only reader is the cached migrationRunner, so in practice one executor is built
   * when the runner is first built.
   */
  private Provider<MigrationExecutor> migrationExecutor;

  private Provider<MetaAudienceNetworkUseCase> metaAudienceNetworkUseCase;

  private Provider<AppleSocialProvider> appleSocialProvider;

  /**
   * Cached runner; SdkCore and sdkHelper both reach the same instance.
   */
  private Provider<MigrationRunner> migrationRunner;

  private Provider<AdsUseCase> adsUseCase;

  private Provider<EmailSocialProvider> emailSocialProvider;

  /**
   * Uncached PermissionUseCase; sdkHelper and PermissionViewModel each receive this provider.
   */
  private Provider<PermissionUseCase> permissionUseCase;

  private Provider<AdsManager> adsManager;

  private Provider<LineSocialProvider> lineSocialProvider;

  /**
   * Cached SdkHelper built from context, migrationRunner and permissionUseCase; loginUseCase,
   * sdkExceptionHandler, LoginMainViewModel and SdkCore all share it.
   */
  private Provider<SdkHelper> sdkHelper;

  private Provider<DeviceRepository> deviceRepository;

  private Provider<PhoneSocialProvider> phoneSocialProvider;

  /**
   * Cached environment from EnvironmentModule; nearly every use-case injector, MainActivity, the
   * social providers and deviceInfo read it.
   */
  private Provider<SdkEnvironment> sdkEnvironment;

  private Provider<UserRepository> userRepository;

  private Provider<GoogleSocialProvider> googleSocialProvider;

  /**
   * Cached DeviceInfo built from the raw contextInstance and sdkEnvironment.
   */
  private Provider<DeviceInfo> deviceInfo;

  /**
   * Uncached DeviceUseCase built from device and user repositories; SdkCore holds it lazily.
   */
  private Provider<DeviceUseCase> deviceUseCase;

  private Provider<ZingSocialProvider> zingSocialProvider;

  /**
   * The three modules below are kept after construction because methods called later
   * (provideDeviceUseCase, the local data source helpers, RepositoryComponentImpl and the
   * SdkHelper injector) call static provide methods on them; the other modules are needed only
   * while providers are wired.
   */
  private final RepositoryModule repositoryModule;

  private final UseCaseModule useCaseModule;

  private final NetworkModule networkModule;

  /**
   * Private; instances come only from AppComponentBuilder.build(), which guarantees a non-null
   * context and fresh modules.
   */
  private AppComponentImpl(AppModule appModule, GameModule gameModule, PaymentModule paymentModule,
      ExceptionModule exceptionModule, NetworkModule networkModule, UseCaseModule useCaseModule,
      RepositoryModule repositoryModule, CoreModule coreModule, PlatformModule platformModule,
      IronSourceModule ironSourceModule, EnvironmentModule environmentModule, StorageModule storageModule,
      SecurityModule securityModule, Context context) {

    // The retained modules are stored before the init passes, although both passes use their own
    // parameters rather than these fields.
    this.repositoryModule = repositoryModule;
    this.useCaseModule = useCaseModule;
    this.networkModule = networkModule;
    // initFirst must run before initSecond because initSecond reads gameInfo, sdkEnvironment,
    // deviceInfo, userConfigStore, zaloConfigStore and contextInstance, which initFirst assigns;
    // reversing the calls would hand those factories null providers.
    initFirst(appModule, gameModule, paymentModule, exceptionModule, networkModule, useCaseModule, repositoryModule, coreModule, platformModule, ironSourceModule, environmentModule, storageModule, securityModule, context);
    initSecond(appModule, gameModule, paymentModule, exceptionModule, networkModule, useCaseModule, repositoryModule, coreModule, platformModule, ironSourceModule, environmentModule, storageModule, securityModule, context);
  }

  /**
   * Static entry point; each call returns a new builder, and a caller must set a context on it
   * before build().
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Assigns providers in strict dependency order: every factory create call captures the Provider
   * fields it is given at that moment, so a field must be assigned on an earlier line than any
   * line that passes it. Moving a line above one of its inputs leaves that factory holding a null
   * provider, which fails only when the value is first requested.
   */
  private void initFirst(AppModule appModule, GameModule gameModule, PaymentModule paymentModule,
      ExceptionModule exceptionModule, NetworkModule networkModule, UseCaseModule useCaseModule,
      RepositoryModule repositoryModule, CoreModule coreModule, PlatformModule platformModule,
      IronSourceModule ironSourceModule, EnvironmentModule environmentModule, StorageModule storageModule,
      SecurityModule securityModule, Context contextParam) {
    // InstanceFactory.create rejects a null instance, and the builder has already checked the
    // context, so contextInstance always wraps a real Context.
    this.contextInstance = InstanceFactory.create(contextParam);
    // Passes the raw context through AppModule and caches the result; both context providers stay
    // separate, so code reading contextInstance gets exactly what the builder received.
    this.context = DoubleCheck.provider(AppModuleContextFactory.create(appModule, contextInstance));
    this.preferencesName = DoubleCheck.provider(AppModulePreferencesNameFactory.create(appModule));
    this.debugEnabled = DoubleCheck.provider(AppModuleDebugEnabledFactory.create(appModule));
    // Needs context, preferencesName and debugEnabled, all assigned on the three lines above; for
    // example, moving this line above the preferencesName line would give the factory a null name
    // provider.
    this.sharedPreferences = DoubleCheck.provider(AppModuleSharedPreferencesFactory.create(appModule, context, preferencesName, debugEnabled));
    // Receives the SharedPreferences provider itself, so the helper and anything else asking
    // sharedPreferences share the one cached object.
    this.preferencesHelper = DoubleCheck.provider(PreferencesHelperFactory.create(context, preferencesName, sharedPreferences, debugEnabled));
    // Left uncached because its only reader, keyManager, is cached and reads it once when built.
    this.keyAlias = SecurityModuleKeyAliasFactory.create(securityModule);
    this.keyStoreName = SecurityModuleKeyStoreNameFactory.create(securityModule);
    // First get() of any config store reaches this through cryptoHelper; example:
    // userConfigStore.get() calls cryptoHelper.get(), which calls keyManager.get(), which reads
    // context, keyAlias, keyStoreName and preferencesName.
    this.keyManager = DoubleCheck.provider(SecurityModuleKeyManagerFactory.create(securityModule, context, keyAlias, keyStoreName, preferencesName));
    // Cached, so the five stores below hold one crypto helper and one key manager between them.
    this.cryptoHelper = DoubleCheck.provider(SecurityModuleCryptoHelperFactory.create(securityModule, keyManager));
    // Each store is cached separately but built from the same context and cryptoHelper providers;
    // the second store to be requested reuses the crypto helper already built for the first.
    this.userConfigStore = DoubleCheck.provider(StorageModuleUserConfigStoreFactory.create(storageModule, context, cryptoHelper));
    this.gameConfigStore = DoubleCheck.provider(StorageModuleGameConfigStoreFactory.create(storageModule, context, cryptoHelper));
    this.zaloConfigStore = DoubleCheck.provider(StorageModuleZaloConfigStoreFactory.create(storageModule, context, cryptoHelper));
    this.trackingConfigStore = DoubleCheck.provider(StorageModuleTrackingConfigStoreFactory.create(storageModule, context, cryptoHelper));
    this.paymentConfigStore = DoubleCheck.provider(StorageModulePaymentConfigStoreFactory.create(storageModule, context, cryptoHelper));
    // Cached name read only by the log database factory on the next line, which must follow it.
    this.databaseName = DoubleCheck.provider(StorageModuleDatabaseNameFactory.create(storageModule));
    this.sdkLogDatabase = DoubleCheck.provider(StorageModuleLogDatabaseFactory.create(storageModule, context, databaseName));
    // Left uncached, but it takes nine providers, including all five stores and the log database,
    // so this line must come after every one of them.
    this.migrationExecutor = MigrationExecutorFactory.create(preferencesHelper, context, debugEnabled, userConfigStore, gameConfigStore, zaloConfigStore, trackingConfigStore, paymentConfigStore, sdkLogDatabase);
    // The runner is cached and holds the executor provider, so the executor is built when the
    // runner first asks for one.
    this.migrationRunner = DoubleCheck.provider(MigrationRunnerFactory.create(migrationExecutor));
    // Assigned here, ahead of sdkHelper, because the SdkHelper factory takes this provider.
    this.permissionUseCase = UseCaseModulePermissionUseCaseFactory.create(useCaseModule);
    // Cached; depends on the migration runner, so the runner and its executor are reachable from
    // any holder of sdkHelper.
    this.sdkHelper = DoubleCheck.provider(SdkHelperFactory.create(context, migrationRunner, permissionUseCase));
    this.sdkEnvironment = DoubleCheck.provider(EnvironmentModuleSdkEnvironmentFactory.create(environmentModule));
    // Uses the raw contextInstance rather than the AppModule context, plus sdkEnvironment from the
    // line above.
    this.deviceInfo = DoubleCheck.provider(PlatformModuleDeviceInfoFactory.create(platformModule, contextInstance, sdkEnvironment));
    // Needs gameConfigStore and deviceInfo, so it follows both; gameInfo on the next lines in turn
    // needs localeHelper.
    this.localeHelper = DoubleCheck.provider(LocaleHelperFactory.create(gameConfigStore, deviceInfo));
    this.gameKey = DoubleCheck.provider(GameModuleGameKeyFactory.create(gameModule));
    // GameInfo combines gameModule, context, gameConfigStore, localeHelper and gameKey; many
    // providers below take gameInfo, so it is assigned early in the first pass.
    this.gameInfo = DoubleCheck.provider(GameModuleGameInfoFactory.create(gameModule, context, gameConfigStore, localeHelper, gameKey));
    // Both derived values read the config stores through providers, so they are built from store
    // contents only on their first get().
    this.sessionInfo = DoubleCheck.provider(SessionInfoFactory.create(gameInfo, userConfigStore));
    this.userSettings = DoubleCheck.provider(UserSettingsFactory.create(gameConfigStore, userConfigStore));
    // Repository providers are left uncached and each one is paired with the use case that
    // consumes it on the next line.
    this.gameRepository = RepositoryModuleGameRepositoryFactory.create(repositoryModule);
    // Cached GameUseCase built from the repository provider, gameConfigStore, gameInfo and
    // deviceInfo.
    this.gameUseCase = DoubleCheck.provider(UseCaseModuleGameUseCaseFactory.create(useCaseModule, gameRepository, gameConfigStore, gameInfo, deviceInfo));
    this.sdkConfigRepository = RepositoryModuleSdkConfigRepositoryFactory.create(repositoryModule);
    this.sdkConfigUseCase = DoubleCheck.provider(UseCaseModuleSdkConfigUseCaseFactory.create(useCaseModule, sdkConfigRepository));
    this.eventLogRepository = RepositoryModuleEventLogRepositoryFactory.create(repositoryModule);
    // Besides its repository, the event-log use case also takes the log database;
    // configAnalyticsTracker reads this provider later.
    this.eventLogUseCase = DoubleCheck.provider(UseCaseModuleEventLogUseCaseFactory.create(useCaseModule, eventLogRepository, sdkLogDatabase));
    this.tokenRepository = RepositoryModuleTokenRepositoryFactory.create(repositoryModule);
    // tokenUseCase and accountUseCase are uncached and must be assigned before loginUseCase, which
    // takes both.
    this.tokenUseCase = UseCaseModuleTokenUseCaseFactory.create(useCaseModule, tokenRepository);
    this.accountRepository = RepositoryModuleAccountRepositoryFactory.create(repositoryModule);
    this.accountUseCase = UseCaseModuleAccountUseCaseFactory.create(useCaseModule, accountRepository);
    // loginUseCase combines six providers: gameInfo, userConfigStore, the two use cases above, the
    // cached sdkHelper and gameConfigStore.
    this.loginUseCase = UseCaseModuleLoginUseCaseFactory.create(useCaseModule, gameInfo, userConfigStore, tokenUseCase, accountUseCase, sdkHelper, gameConfigStore);
    this.trackingRepository = RepositoryModuleTrackingRepositoryFactory.create(repositoryModule);
    // Cached trackingConfigStore and the log database feed both this use case and
    // logAnalyticsTracker.
    this.trackingUseCase = UseCaseModuleTrackingUseCaseFactory.create(useCaseModule, preferencesHelper, trackingRepository, sdkLogDatabase, trackingConfigStore);
    // The default handler is cached first so the SDK handler on the next line wraps one fixed
    // instance.
    this.uncaughtExceptionHandler = DoubleCheck.provider(ExceptionModuleDefaultHandlerFactory.create(exceptionModule));
    this.sdkExceptionHandler = DoubleCheck.provider(SdkExceptionHandlerFactory.create(uncaughtExceptionHandler, sdkHelper));
    // Each tracker below is cached and takes gameInfo, so building any one of them builds gameInfo
    // if it does not exist yet.
    this.contextAnalyticsTracker = DoubleCheck.provider(ContextAnalyticsTrackerFactory.create(context, gameInfo));
    // Each Object-typed client is assigned on the line just before the tracker that takes it.
    this.analyticsClient = DoubleCheck.provider(EnvironmentModuleAnalyticsClientFactory.create(environmentModule, context));
    this.clientAnalyticsTracker = DoubleCheck.provider(ClientAnalyticsTrackerFactory.create(analyticsClient, gameInfo));
    this.eventClient = DoubleCheck.provider(EnvironmentModuleEventClientFactory.create(environmentModule, context));
    this.eventAnalyticsTracker = DoubleCheck.provider(EventAnalyticsTrackerFactory.create(eventClient, gameInfo));
    this.platformAnalyticsTracker = DoubleCheck.provider(PlatformAnalyticsTrackerFactory.create(deviceInfo, gameInfo));
    this.requestLogRepository = RepositoryModuleRequestLogRepositoryFactory.create(repositoryModule);
    // Cached request-log use case assigned before logAnalyticsTracker, which takes its provider.
    this.requestLogUseCase = DoubleCheck.provider(UseCaseModuleRequestLogUseCaseFactory.create(useCaseModule, gameInfo, requestLogRepository, sdkLogDatabase, preferencesHelper));
    this.logAnalyticsTracker = DoubleCheck.provider(LogAnalyticsTrackerFactory.create(gameInfo, requestLogUseCase, trackingConfigStore));
    this.deviceAnalyticsTracker = DoubleCheck.provider(DeviceAnalyticsTrackerFactory.create(context, gameInfo));
    this.sessionClient = DoubleCheck.provider(EnvironmentModuleSessionClientFactory.create(environmentModule, context));
    this.sessionAnalyticsTracker = DoubleCheck.provider(SessionAnalyticsTrackerFactory.create(sessionClient, gameInfo));
    this.gameAnalyticsTracker = DoubleCheck.provider(GameAnalyticsTrackerFactory.create(gameInfo));
    // Uses eventLogUseCase, assigned earlier in this pass, so event logging and config analytics
    // share one use case.
    this.configAnalyticsTracker = DoubleCheck.provider(ConfigAnalyticsTrackerFactory.create(gameInfo, eventLogUseCase));
    // Takes the nine trackers plus gameInfo, so this line must stay after all of them; each
    // tracker is created when the manager is first built.
    this.analyticsManager = DoubleCheck.provider(AnalyticsManagerFactory.create(contextAnalyticsTracker, clientAnalyticsTracker, eventAnalyticsTracker, platformAnalyticsTracker, logAnalyticsTracker, deviceAnalyticsTracker, sessionAnalyticsTracker, gameAnalyticsTracker, configAnalyticsTracker, gameInfo));
    // Cached settings read from the payment config store; the four payment providers below all
    // share it.
    this.paymentSettings = DoubleCheck.provider(PaymentSettingsFactory.create(paymentConfigStore));
    // Client and processor are cached and both take the same paymentSettings provider.
    this.paymentClient = DoubleCheck.provider(PaymentModulePaymentClientFactory.create(paymentModule, paymentSettings));
    this.paymentProcessor = DoubleCheck.provider(PaymentModulePaymentProcessorFactory.create(paymentModule, paymentSettings));
    // One uncached repository provider serves the three payment use cases below.
    this.paymentRepository = RepositoryModulePaymentRepositoryFactory.create(repositoryModule);
    this.verifyPurchaseUseCase = UseCaseModuleVerifyPurchaseUseCaseFactory.create(useCaseModule, paymentRepository);
    this.purchaseHistoryUseCase = UseCaseModulePurchaseHistoryUseCaseFactory.create(useCaseModule, paymentRepository);
    this.paymentItemsUseCase = UseCaseModulePaymentItemsUseCaseFactory.create(useCaseModule, paymentRepository);
    // Handler and manager are left uncached; each new PaymentManager may get a new PaymentHandler
    // from the line above.
    this.paymentHandler = PaymentHandlerFactory.create(paymentSettings, verifyPurchaseUseCase, purchaseHistoryUseCase, paymentItemsUseCase, gameInfo);
    this.paymentManager = PaymentManagerFactory.create(paymentClient, paymentProcessor, paymentHandler, gameInfo, paymentSettings, gameConfigStore);
    // Only the core module is needed here; the social provider factory is injected into a
    // SocialManager through SocialComponentImpl.
    this.socialManager = DoubleCheck.provider(CoreModuleSocialManagerFactory.create(coreModule));
    this.adsRepository = RepositoryModuleAdsRepositoryFactory.create(repositoryModule);
    // Both ads use cases share the adsRepository provider, and AdsManager receives both plus
    // gameInfo.
    this.metaAudienceNetworkUseCase = UseCaseModuleMetaAudienceNetworkUseCaseFactory.create(useCaseModule, adsRepository);
    this.adsUseCase = UseCaseModuleAdsUseCaseFactory.create(useCaseModule, adsRepository);
    this.adsManager = AdsManagerFactory.create(metaAudienceNetworkUseCase, adsUseCase, gameInfo);
    // userRepository is assigned here for deviceUseCase and read again later by userUseCase.
    this.deviceRepository = RepositoryModuleDeviceRepositoryFactory.create(repositoryModule);
    this.userRepository = RepositoryModuleUserRepositoryFactory.create(repositoryModule);
    this.deviceUseCase = UseCaseModuleDeviceUseCaseFactory.create(useCaseModule, deviceRepository, userRepository);
    this.messageRepository = RepositoryModuleMessageRepositoryFactory.create(repositoryModule);
    this.messageUseCase = UseCaseModuleMessageUseCaseFactory.create(useCaseModule, messageRepository);
    // The three values SdkCore takes eagerly (appState and both scopes) are cached here.
    this.appState = DoubleCheck.provider(GameModuleAppStateFactory.create(gameModule));
    this.supervisorScope = DoubleCheck.provider(CoreModuleSupervisorScopeFactory.create(coreModule));
    // childScope must follow supervisorScope because its factory takes that provider.
    this.childScope = DoubleCheck.provider(CoreModuleChildScopeFactory.create(coreModule, supervisorScope));
    this.ironSourceAppKey = DoubleCheck.provider(IronSourceModuleAppKeyFactory.create(ironSourceModule));
    // Cached info built from the cached app key, so the key is read from the module once.
    this.ironSourceInfo = DoubleCheck.provider(IronSourceModuleIronSourceInfoFactory.create(ironSourceModule, ironSourceAppKey));
    // The remaining repository and use-case pairs follow the same pattern: uncached repository
    // provider, uncached use case built from it.
    this.socialLoginRepository = RepositoryModuleSocialLoginRepositoryFactory.create(repositoryModule);
    this.socialLoginUseCase = UseCaseModuleSocialLoginUseCaseFactory.create(useCaseModule, socialLoginRepository);
    this.authRepository = RepositoryModuleAuthRepositoryFactory.create(repositoryModule);
    this.authUseCase = UseCaseModuleAuthUseCaseFactory.create(useCaseModule, authRepository);
    this.userUseCase = UseCaseModuleUserUseCaseFactory.create(useCaseModule, userRepository);
    this.guestProtectRepository = RepositoryModuleGuestProtectRepositoryFactory.create(repositoryModule);
    this.guestProtectUseCase = UseCaseModuleGuestProtectUseCaseFactory.create(useCaseModule, guestProtectRepository);
    // Cached and built from the use case module alone.
    this.zingLoginUseCase = DoubleCheck.provider(UseCaseModuleZingLoginUseCaseFactory.create(useCaseModule));
    this.forgotPasswordRepository = RepositoryModuleForgotPasswordRepositoryFactory.create(repositoryModule);
    this.forgotPasswordUseCase = UseCaseModuleForgotPasswordUseCaseFactory.create(useCaseModule, forgotPasswordRepository);
    this.updateUserRepository = RepositoryModuleUpdateUserRepositoryFactory.create(repositoryModule);
    this.updateUserUseCase = UseCaseModuleUpdateUserUseCaseFactory.create(useCaseModule, updateUserRepository);
    this.launchRepository = RepositoryModuleLaunchRepositoryFactory.create(repositoryModule);
    this.launchUseCase = UseCaseModuleLaunchUseCaseFactory.create(useCaseModule, launchRepository);
    this.updateCheckRepository = RepositoryModuleUpdateCheckRepositoryFactory.create(repositoryModule);
    this.updateCheckUseCase = UseCaseModuleUpdateCheckUseCaseFactory.create(useCaseModule, updateCheckRepository);
    // Takes only gameInfo besides the module; EmptyViewModel is its reader.
    this.gameInfoUseCase = UseCaseModuleGameInfoUseCaseFactory.create(useCaseModule, gameInfo);
    // Cached; reads the raw contextInstance, gameInfo, ironSourceInfo and userConfigStore, so it
    // must follow ironSourceInfo.
    this.ironSourceUseCase = DoubleCheck.provider(UseCaseModuleIronSourceUseCaseFactory.create(useCaseModule, contextInstance, gameInfo, ironSourceInfo, userConfigStore));
  }

  /**
   * Second wiring pass under the same ordering rule; every root provider it reads
   * (contextInstance, gameInfo, sdkEnvironment, deviceInfo, userConfigStore, zaloConfigStore) was
   * assigned in initFirst, which the constructor runs first.
   */
  private void initSecond(AppModule appModule, GameModule gameModule, PaymentModule paymentModule,
      ExceptionModule exceptionModule, NetworkModule networkModule, UseCaseModule useCaseModule,
      RepositoryModule repositoryModule, CoreModule coreModule, PlatformModule platformModule,
      IronSourceModule ironSourceModule, EnvironmentModule environmentModule, StorageModule storageModule,
      SecurityModule securityModule, Context contextParam) {
    // Cached and built from the raw context rather than the AppModule context.
    this.deviceCheckUseCase = DoubleCheck.provider(UseCaseModuleDeviceCheckUseCaseFactory.create(useCaseModule, contextInstance));
    this.guestRecoveryRepository = RepositoryModuleGuestRecoveryRepositoryFactory.create(repositoryModule);
    this.guestRecoveryUseCase = UseCaseModuleGuestRecoveryUseCaseFactory.create(useCaseModule, guestRecoveryRepository);
    this.guestForgotPasswordRepository = RepositoryModuleGuestForgotPasswordRepositoryFactory.create(repositoryModule);
    this.guestForgotPasswordUseCase = UseCaseModuleGuestForgotPasswordUseCaseFactory.create(useCaseModule, guestForgotPasswordRepository);
    this.secureAccountRepository = RepositoryModuleSecureAccountRepositoryFactory.create(repositoryModule);
    this.secureAccountUseCase = UseCaseModuleSecureAccountUseCaseFactory.create(useCaseModule, secureAccountRepository);
    this.verificationRepository = RepositoryModuleVerificationRepositoryFactory.create(repositoryModule);
    this.verificationUseCase = UseCaseModuleVerificationUseCaseFactory.create(useCaseModule, verificationRepository);
    this.otpRepository = RepositoryModuleOtpRepositoryFactory.create(repositoryModule);
    this.otpUseCase = UseCaseModuleOtpUseCaseFactory.create(useCaseModule, otpRepository);
    this.appInboxRepository = RepositoryModuleAppInboxRepositoryFactory.create(repositoryModule);
    this.appInboxUseCase = UseCaseModuleAppInboxUseCaseFactory.create(useCaseModule, appInboxRepository);
    this.inboxPageRepository = RepositoryModuleInboxPageRepositoryFactory.create(repositoryModule);
    this.inboxPageUseCase = UseCaseModuleInboxPageUseCaseFactory.create(useCaseModule, inboxPageRepository);
    this.inboxReadRepository = RepositoryModuleInboxReadRepositoryFactory.create(repositoryModule);
    this.inboxReadUseCase = UseCaseModuleInboxReadUseCaseFactory.create(useCaseModule, inboxReadRepository);
    // Both crash-report values are cached and derived from gameInfo, so the crash-reporting
    // injectors read fixed values after the first read.
    this.crashReportAppId = DoubleCheck.provider(GameModuleCrashReportAppIdFactory.create(gameModule, gameInfo));
    this.crashReportVersion = DoubleCheck.provider(GameModuleCrashReportVersionFactory.create(gameModule, gameInfo));
    // Each social provider is cached and built from sdkEnvironment, deviceInfo and
    // userConfigStore; guestSocialProvider is also the input of the default provider in
    // SocialComponentImpl.
    this.guestSocialProvider = DoubleCheck.provider(GuestSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.facebookSocialProvider = DoubleCheck.provider(FacebookSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.appleSocialProvider = DoubleCheck.provider(AppleSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.emailSocialProvider = DoubleCheck.provider(EmailSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.lineSocialProvider = DoubleCheck.provider(LineSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.phoneSocialProvider = DoubleCheck.provider(PhoneSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.googleSocialProvider = DoubleCheck.provider(GoogleSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.zingSocialProvider = DoubleCheck.provider(ZingSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    this.twitterSocialProvider = DoubleCheck.provider(TwitterSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore));
    // Unlike the nine above, this provider also takes zaloConfigStore.
    this.zaloSocialProvider = DoubleCheck.provider(ZaloSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore, zaloConfigStore));
    // Cached; built from the raw context and sdkEnvironment.
    this.platformInfo = DoubleCheck.provider(PlatformInfoFactory.create(contextInstance, sdkEnvironment));
  }

  /**
   * Builds a DeviceUseCase directly from static provide calls on the retained modules, asking for
   * new repositories each time; it does not go through the deviceUseCase field, so the result is
   * not the instance SdkCore holds. Only the GuestProtectUseCaseImpl injector calls it.
   */
  private DeviceUseCase provideDeviceUseCase() {
    return UseCaseModuleDeviceUseCaseFactory.provide(useCaseModule, RepositoryModuleDeviceRepositoryFactory.provide(repositoryModule), RepositoryModuleUserRepositoryFactory.provide(repositoryModule));
  }

  /**
   * Calls gameConfigStore.get(), so calling it creates the store, and with it the crypto helper
   * and key manager, if they do not exist yet; the network module builds the data source on each
   * call.
   */
  private GameLocalDataSource provideGameLocalDataSource() {
    return NetworkModuleGameLocalDataSourceFactory.provide(networkModule, gameConfigStore.get());
  }

  /**
   * Same pattern as the game data source, over the same cached gameConfigStore.
   */
  private SdkConfigLocalDataSource provideSdkConfigLocalDataSource() {
    return NetworkModuleSdkConfigLocalDataSourceFactory.provide(networkModule, gameConfigStore.get());
  }

  /**
   * Each call returns a new builder; the repository component it builds keeps no state and reads
   * the root's networkModule.
   */
  @Override
  public RepositoryComponent.Builder repositoryComponent() {
    return new LogComponentBuilder();
  }

  /**
   * Each call yields a new builder; the migration component reads the root's cached stores and log
   * database.
   */
  @Override
  public MigrationComponent.Builder migrationComponent() {
    return new MigrationComponentBuilder();
  }

  /**
   * Each call yields a new builder for a component that supplies only gameConfigStore.
   */
  @Override
  public WorkerComponent.Builder workerComponent() {
    return new WorkerComponentBuilder();
  }

  /**
   * Each call yields a new builder; use-case injectors read the root's cached environment and
   * stores.
   */
  @Override
  public UseCaseComponent.Builder useCaseComponent() {
    return new UseCaseComponentBuilder();
  }

  /**
   * Each call yields a new builder, and every socket component it builds gets a new SocketModule.
   */
  @Override
  public SocketComponent.Builder socketComponent() {
    return new SocketComponentBuilder();
  }

  /**
   * The returned builder must be given a FragmentActivity before build(), or build() throws.
   */
  @Override
  public ActivityComponent.Builder activityComponent() {
    return new ActivityComponentBuilder();
  }

  /**
   * The returned builder must be given a SocialType before build(); the delegate is optional.
   */
  @Override
  public SocialComponent.Builder socialComponent() {
    return new SocialComponentBuilder();
  }

  /**
   * Each call yields a new builder for the crash-reporting component.
   */
  @Override
  public CrashlyticsComponent.Builder crashlyticsComponent() {
    return new CrashlyticsComponentBuilder();
  }

  /**
   * Sets 28 SdkCore members: 25 as Lazy wrappers that create nothing until SdkCore calls get(),
   * and three (appState, supervisorScope, childScope) fetched immediately. DoubleCheck.lazy over a
   * cached provider yields the same instance every other consumer sees; over an uncached one, the
   * Lazy keeps the first result for SdkCore only.
   */
  private SdkCore injectApp(SdkCore instance) {
    // Lazy over the cached AppModule context, not the raw contextInstance.
    SdkCoreMembersInjector.injectContext(instance, DoubleCheck.lazy(context));
    SdkCoreMembersInjector.injectSdkHelper(instance, DoubleCheck.lazy(sdkHelper));
    SdkCoreMembersInjector.injectSessionInfo(instance, DoubleCheck.lazy(sessionInfo));
    SdkCoreMembersInjector.injectUserSettings(instance, DoubleCheck.lazy(userSettings));
    SdkCoreMembersInjector.injectPreferencesHelper(instance, DoubleCheck.lazy(preferencesHelper));
    SdkCoreMembersInjector.injectGameInfo(instance, DoubleCheck.lazy(gameInfo));
    SdkCoreMembersInjector.injectLocaleHelper(instance, DoubleCheck.lazy(localeHelper));
    SdkCoreMembersInjector.injectGameUseCase(instance, DoubleCheck.lazy(gameUseCase));
    SdkCoreMembersInjector.injectSdkConfigUseCase(instance, DoubleCheck.lazy(sdkConfigUseCase));
    SdkCoreMembersInjector.injectEventLogUseCase(instance, DoubleCheck.lazy(eventLogUseCase));
    // loginUseCase is uncached, so this Lazy fixes one LoginUseCase for SdkCore on first get(),
    // separate from any a view model obtains.
    SdkCoreMembersInjector.injectLoginUseCase(instance, DoubleCheck.lazy(loginUseCase));
    SdkCoreMembersInjector.injectTrackingUseCase(instance, DoubleCheck.lazy(trackingUseCase));
    SdkCoreMembersInjector.injectExceptionHandler(instance, DoubleCheck.lazy(sdkExceptionHandler));
    // First get() on this Lazy builds the whole analytics chain: nine trackers, three clients and
    // their inputs.
    SdkCoreMembersInjector.injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManager));
    // Uncached provider; the Lazy keeps the first PaymentManager SdkCore asks for, while
    // PaymentViewModel's factory asks the provider again.
    SdkCoreMembersInjector.injectPaymentManager(instance, DoubleCheck.lazy(paymentManager));
    SdkCoreMembersInjector.injectSocialManager(instance, DoubleCheck.lazy(socialManager));
    SdkCoreMembersInjector.injectMigrationRunner(instance, DoubleCheck.lazy(migrationRunner));
    // Same for AdsManager: uncached provider, one kept instance inside this Lazy.
    SdkCoreMembersInjector.injectAdsManager(instance, DoubleCheck.lazy(adsManager));
    SdkCoreMembersInjector.injectGameConfigStore(instance, DoubleCheck.lazy(gameConfigStore));
    SdkCoreMembersInjector.injectUserConfigStore(instance, DoubleCheck.lazy(userConfigStore));
    SdkCoreMembersInjector.injectTrackingConfigStore(instance, DoubleCheck.lazy(trackingConfigStore));
    // deviceUseCase is uncached; this Lazy keeps one, distinct from what provideDeviceUseCase
    // builds for guest protection.
    SdkCoreMembersInjector.injectDeviceUseCase(instance, DoubleCheck.lazy(deviceUseCase));
    SdkCoreMembersInjector.injectMessageUseCase(instance, DoubleCheck.lazy(messageUseCase));
    // Eager get(): injecting SdkCore creates appState at once if it does not exist yet.
    SdkCoreMembersInjector.injectAppState(instance, appState.get());
    // Eager as well; supervisorScope must be fetched before or with childScope, whose factory
    // reads the same cached provider, so SdkCore's two scopes are parent and child of one tree.
    SdkCoreMembersInjector.injectSupervisorScope(instance, supervisorScope.get());
    SdkCoreMembersInjector.injectChildScope(instance, childScope.get());
    // Lazy over the cached session client, so SdkCore and sessionAnalyticsTracker share it.
    SdkCoreMembersInjector.injectSessionClient(instance, DoubleCheck.lazy(sessionClient));
    SdkCoreMembersInjector.injectIronSourceInfo(instance, DoubleCheck.lazy(ironSourceInfo));
    return instance;
  }

  /**
   * Entry point used on an SdkCore instance; it returns nothing, and all work happens in
   * injectApp.
   */
  @Override
  public void inject(SdkCore instance) {
    injectApp(instance);
  }

  /**
   * Static builder; the only required input is the Context, and every build() call creates a new,
   * independent graph.
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    private Context context;

    /**
     * Private; callers obtain the builder through AppComponentImpl.builder().
     */
    private AppComponentBuilder() {
    }

    /**
     * A null context throws NullPointerException here, at the call, rather than later in build();
     * calling it again replaces the earlier context.
     */
    @Override
    public AppComponentBuilder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * Throws IllegalStateException if context() was never called; otherwise creates thirteen fresh
     * modules, so two build() calls yield two graphs with separate singletons, for example two
     * distinct gameConfigStore instances.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(new AppModule(), new GameModule(), new PaymentModule(), new ExceptionModule(), new NetworkModule(), new UseCaseModule(), new RepositoryModule(), new CoreModule(), new PlatformModule(), new IronSourceModule(), new EnvironmentModule(), new StorageModule(), new SecurityModule(), context);
    }
  }

  /**
   * Builder for RepositoryComponent despite its name; it carries no inputs.
   */
  public final class LogComponentBuilder implements RepositoryComponent.Builder {
    private LogComponentBuilder() {
    }

    @Override
    public RepositoryComponent build() {
      return new RepositoryComponentImpl();
    }
  }

  /**
   * Holds no state; each injector fetches its API objects at call time through static provide
   * calls on the root's retained networkModule, so nothing is cached by this component itself.
   */
  public final class RepositoryComponentImpl implements RepositoryComponent {
    private RepositoryComponentImpl() {
    }

    @Override
    public void inject(TrackingRepositoryImpl instance) {
      injectTrackingRepository(instance);
    }

    /**
     * Sets the tracking API on the instance and returns the instance so callers could chain it.
     */
    private TrackingRepositoryImpl injectTrackingRepository(TrackingRepositoryImpl instance) {
      TrackingRepositoryImplMembersInjector.injectTrackingApi(instance, NetworkModuleTrackingApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(GameRepositoryImpl instance) {
      injectGameRepository(instance);
    }

    /**
     * Sets the local data source first; that call reads gameConfigStore.get() and may therefore
     * build the store and its key chain, then the game API is set.
     */
    private GameRepositoryImpl injectGameRepository(GameRepositoryImpl instance) {
      GameRepositoryImplMembersInjector.injectGameLocalDataSource(instance, provideGameLocalDataSource());
      GameRepositoryImplMembersInjector.injectGameApi(instance, NetworkModuleGameApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(SdkConfigRepositoryImpl instance) {
      injectSdkConfigRepository(instance);
    }

    /**
     * Same order as the game repository: local data source over gameConfigStore, then the SDK
     * config API.
     */
    private SdkConfigRepositoryImpl injectSdkConfigRepository(SdkConfigRepositoryImpl instance) {
      SdkConfigRepositoryImplMembersInjector.injectSdkConfigLocalDataSource(instance, provideSdkConfigLocalDataSource());
      SdkConfigRepositoryImplMembersInjector.injectSdkConfigApi(instance, NetworkModuleSdkConfigApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(AuthRepositoryImpl instance) {
      injectAuthRepository(instance);
    }

    /**
     * Sets only the auth API; the auth use case reaches the repository through its own provider,
     * not through this method.
     */
    private AuthRepositoryImpl injectAuthRepository(AuthRepositoryImpl instance) {
      AuthRepositoryImplMembersInjector.injectAuthApi(instance, NetworkModuleAuthApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(LaunchRepositoryImpl instance) {
      injectLaunchRepository(instance);
    }

    private LaunchRepositoryImpl injectLaunchRepository(LaunchRepositoryImpl instance) {
      LaunchRepositoryImplMembersInjector.injectLaunchApi(instance, NetworkModuleLaunchApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(ForgotPasswordRepositoryImpl instance) {
      injectForgotPasswordRepository(instance);
    }

    private ForgotPasswordRepositoryImpl injectForgotPasswordRepository(ForgotPasswordRepositoryImpl instance) {
      ForgotPasswordRepositoryImplMembersInjector.injectForgotPasswordApi(instance, NetworkModuleForgotPasswordApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(GuestForgotPasswordRepositoryImpl instance) {
      injectGuestForgotPasswordRepository(instance);
    }

    private GuestForgotPasswordRepositoryImpl injectGuestForgotPasswordRepository(GuestForgotPasswordRepositoryImpl instance) {
      GuestForgotPasswordRepositoryImplMembersInjector.injectGuestForgotPasswordApi(instance, NetworkModuleGuestForgotPasswordApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(VerificationRepositoryImpl instance) {
      injectVerificationRepository(instance);
    }

    private VerificationRepositoryImpl injectVerificationRepository(VerificationRepositoryImpl instance) {
      VerificationRepositoryImplMembersInjector.injectVerificationApi(instance, NetworkModuleVerificationApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(OtpRepositoryImpl instance) {
      injectOtpRepository(instance);
    }

    private OtpRepositoryImpl injectOtpRepository(OtpRepositoryImpl instance) {
      OtpRepositoryImplMembersInjector.injectOtpApi(instance, NetworkModuleOtpApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(AdsRepositoryImpl instance) {
      injectAdsRepository(instance);
    }

    /**
     * Ads repository is one of the few that receives two APIs: the ads API and the mediation API.
     */
    private AdsRepositoryImpl injectAdsRepository(AdsRepositoryImpl instance) {
      AdsRepositoryImplMembersInjector.injectAdsApi(instance, NetworkModuleAdsApiFactory.provide(networkModule));
      AdsRepositoryImplMembersInjector.injectMediationApi(instance, NetworkModuleMediationApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(GuestProtectRepositoryImpl instance) {
      injectGuestProtectRepository(instance);
    }

    private GuestProtectRepositoryImpl injectGuestProtectRepository(GuestProtectRepositoryImpl instance) {
      GuestProtectRepositoryImplMembersInjector.injectGuestProtectApi(instance, NetworkModuleGuestProtectApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(RequestLogRepositoryImpl instance) {
      injectRequestLogRepository(instance);
    }

    private RequestLogRepositoryImpl injectRequestLogRepository(RequestLogRepositoryImpl instance) {
      RequestLogRepositoryImplMembersInjector.injectRequestLogApi(instance, NetworkModuleRequestLogApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(PaymentRepositoryImpl instance) {
      injectPaymentRepository(instance);
    }

    /**
     * Payment repository receives three APIs, payment, purchase and billing, each from a separate
     * provide call.
     */
    private PaymentRepositoryImpl injectPaymentRepository(PaymentRepositoryImpl instance) {
      PaymentRepositoryImplMembersInjector.injectPaymentApi(instance, NetworkModulePaymentApiFactory.provide(networkModule));
      PaymentRepositoryImplMembersInjector.injectPurchaseApi(instance, NetworkModulePurchaseApiFactory.provide(networkModule));
      PaymentRepositoryImplMembersInjector.injectBillingApi(instance, NetworkModuleBillingApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(SocialLoginRepositoryImpl instance) {
      injectSocialLoginRepository(instance);
    }

    private SocialLoginRepositoryImpl injectSocialLoginRepository(SocialLoginRepositoryImpl instance) {
      SocialLoginRepositoryImplMembersInjector.injectSocialLoginApi(instance, NetworkModuleSocialLoginApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(GuestRecoveryRepositoryImpl instance) {
      injectGuestRecoveryRepository(instance);
    }

    private GuestRecoveryRepositoryImpl injectGuestRecoveryRepository(GuestRecoveryRepositoryImpl instance) {
      GuestRecoveryRepositoryImplMembersInjector.injectGuestRecoveryApi(instance, NetworkModuleGuestRecoveryApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(SecureAccountRepositoryImpl instance) {
      injectSecureAccountRepository(instance);
    }

    private SecureAccountRepositoryImpl injectSecureAccountRepository(SecureAccountRepositoryImpl instance) {
      SecureAccountRepositoryImplMembersInjector.injectSecureAccountApi(instance, NetworkModuleSecureAccountApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(AccountRepositoryImpl instance) {
      injectAccountRepository(instance);
    }

    private AccountRepositoryImpl injectAccountRepository(AccountRepositoryImpl instance) {
      AccountRepositoryImplMembersInjector.injectAccountApi(instance, NetworkModuleAccountApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(TokenRepositoryImpl instance) {
      injectTokenRepository(instance);
    }

    private TokenRepositoryImpl injectTokenRepository(TokenRepositoryImpl instance) {
      TokenRepositoryImplMembersInjector.injectTokenApi(instance, NetworkModuleTokenApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(UpdateCheckRepositoryImpl instance) {
      injectUpdateCheckRepository(instance);
    }

    /**
     * Update-check repository receives both the update-check API and the version API.
     */
    private UpdateCheckRepositoryImpl injectUpdateCheckRepository(UpdateCheckRepositoryImpl instance) {
      UpdateCheckRepositoryImplMembersInjector.injectUpdateCheckApi(instance, NetworkModuleUpdateCheckApiFactory.provide(networkModule));
      UpdateCheckRepositoryImplMembersInjector.injectVersionApi(instance, NetworkModuleVersionApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(UpdateUserRepositoryImpl instance) {
      injectUpdateUserRepository(instance);
    }

    private UpdateUserRepositoryImpl injectUpdateUserRepository(UpdateUserRepositoryImpl instance) {
      UpdateUserRepositoryImplMembersInjector.injectUpdateUserApi(instance, NetworkModuleUpdateUserApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(UserRepositoryImpl instance) {
      injectUserRepository(instance);
    }

    private UserRepositoryImpl injectUserRepository(UserRepositoryImpl instance) {
      UserRepositoryImplMembersInjector.injectUserApi(instance, NetworkModuleUserApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(EventLogRepositoryImpl instance) {
      injectEventLogRepository(instance);
    }

    /**
     * The event-log API only; the log database reaches event logging through eventLogUseCase, not
     * this repository.
     */
    private EventLogRepositoryImpl injectEventLogRepository(EventLogRepositoryImpl instance) {
      EventLogRepositoryImplMembersInjector.injectEventLogApi(instance, NetworkModuleEventLogApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(DeviceRepositoryImpl instance) {
      injectDeviceRepository(instance);
    }

    /**
     * The device API only; device and user repositories are combined in the device use case, not
     * here.
     */
    private DeviceRepositoryImpl injectDeviceRepository(DeviceRepositoryImpl instance) {
      DeviceRepositoryImplMembersInjector.injectDeviceApi(instance, NetworkModuleDeviceApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(MessageRepositoryImpl instance) {
      injectMessageRepository(instance);
    }

    private MessageRepositoryImpl injectMessageRepository(MessageRepositoryImpl instance) {
      MessageRepositoryImplMembersInjector.injectMessageApi(instance, NetworkModuleMessageApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(AppInboxRepositoryImpl instance) {
      injectAppInboxRepository(instance);
    }

    /**
     * Each of the three inbox repositories (app inbox, inbox page, inbox read) receives its own
     * API.
     */
    private AppInboxRepositoryImpl injectAppInboxRepository(AppInboxRepositoryImpl instance) {
      AppInboxRepositoryImplMembersInjector.injectAppInboxApi(instance, NetworkModuleAppInboxApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(InboxPageRepositoryImpl instance) {
      injectInboxPageRepository(instance);
    }

    private InboxPageRepositoryImpl injectInboxPageRepository(InboxPageRepositoryImpl instance) {
      InboxPageRepositoryImplMembersInjector.injectInboxPageApi(instance, NetworkModuleInboxPageApiFactory.provide(networkModule));
      return instance;
    }

    @Override
    public void inject(InboxReadRepositoryImpl instance) {
      injectInboxReadRepository(instance);
    }

    private InboxReadRepositoryImpl injectInboxReadRepository(InboxReadRepositoryImpl instance) {
      InboxReadRepositoryImplMembersInjector.injectInboxReadApi(instance, NetworkModuleInboxReadApiFactory.provide(networkModule));
      return instance;
    }
  }

  /**
   * Builder with no inputs; each build() returns a new migration component.
   */
  public final class MigrationComponentBuilder implements MigrationComponent.Builder {
    private MigrationComponentBuilder() {
    }

    @Override
    public MigrationComponent build() {
      return new MigrationComponentImpl();
    }
  }

  /**
   * Shares the root's cached stores and log database with MigrationExecutor, so a migration and
   * the executor act on the same objects.
   */
  public final class MigrationComponentImpl implements MigrationComponent {
    private MigrationComponentImpl() {
    }

    @Override
    public void inject(BaseMigration instance) {
      injectBaseMigration(instance);
    }

    /**
     * Fetches all six values eagerly with get(), so injecting a migration builds the five stores,
     * the key chain and the log database if they are not built yet.
     */
    private BaseMigration injectBaseMigration(BaseMigration instance) {
      BaseMigrationMembersInjector.injectUserConfigStore(instance, userConfigStore.get());
      BaseMigrationMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      BaseMigrationMembersInjector.injectZaloConfigStore(instance, zaloConfigStore.get());
      BaseMigrationMembersInjector.injectTrackingConfigStore(instance, trackingConfigStore.get());
      BaseMigrationMembersInjector.injectPaymentConfigStore(instance, paymentConfigStore.get());
      BaseMigrationMembersInjector.injectLogDatabase(instance, sdkLogDatabase.get());
      return instance;
    }
  }

  public final class WorkerComponentBuilder implements WorkerComponent.Builder {
    private WorkerComponentBuilder() {
    }

    @Override
    public WorkerComponent build() {
      return new WorkerComponentImpl();
    }
  }

  /**
   * Supplies only the cached gameConfigStore.
   */
  public final class WorkerComponentImpl implements WorkerComponent {
    private WorkerComponentImpl() {
    }

    @Override
    public void inject(PassWorker instance) {
      injectPassWorker(instance);
    }

    /**
     * Eager get(): the worker receives the shared store instance, building it if needed.
     */
    private PassWorker injectPassWorker(PassWorker instance) {
      PassWorkerMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }
  }

  public final class UseCaseComponentBuilder implements UseCaseComponent.Builder {
    private UseCaseComponentBuilder() {
    }

    @Override
    public UseCaseComponent build() {
      return new UseCaseComponentImpl();
    }
  }

  /**
   * Every injector except the SdkHelper one first sets sdkEnvironment through the base use-case
   * injector, then any members of the concrete class; all values come from the root's cached
   * providers at the moment of injection.
   */
  public final class UseCaseComponentImpl implements UseCaseComponent {
    private UseCaseComponentImpl() {
    }

    @Override
    public void inject(AdsUseCaseImpl instance) {
      injectAdsUseCase(instance);
    }

    private AdsUseCaseImpl injectAdsUseCase(AdsUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(RequestLogUseCaseImpl instance) {
      injectRequestLogUseCase(instance);
    }

    private RequestLogUseCaseImpl injectRequestLogUseCase(RequestLogUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(GameInfoUseCaseImpl instance) {
      injectGameInfoUseCase(instance);
    }

    private GameInfoUseCaseImpl injectGameInfoUseCase(GameInfoUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(TrackingUseCaseImpl instance) {
      injectTrackingUseCase(instance);
    }

    /**
     * Adds userConfigStore after the base environment member.
     */
    private TrackingUseCaseImpl injectTrackingUseCase(TrackingUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      TrackingUseCaseImplMembersInjector.injectUserConfigStore(instance, userConfigStore.get());
      return instance;
    }

    @Override
    public void inject(GameUseCaseImpl instance) {
      injectGameUseCase(instance);
    }

    private GameUseCaseImpl injectGameUseCase(GameUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(SdkConfigUseCaseImpl instance) {
      injectSdkConfigUseCase(instance);
    }

    private SdkConfigUseCaseImpl injectSdkConfigUseCase(SdkConfigUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(PurchaseHistoryUseCaseImpl instance) {
      injectPurchaseHistoryUseCase(instance);
    }

    /**
     * Adds gameConfigStore; the same store instance goes to every use case that takes one.
     */
    private PurchaseHistoryUseCaseImpl injectPurchaseHistoryUseCase(PurchaseHistoryUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      PurchaseHistoryUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(AuthUseCaseImpl instance) {
      injectAuthUseCase(instance);
    }

    /**
     * The auth use case is one of two injectors here (the other is the user use case) that set
     * both gameConfigStore and userConfigStore.
     */
    private AuthUseCaseImpl injectAuthUseCase(AuthUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      AuthUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      AuthUseCaseImplMembersInjector.injectUserConfigStore(instance, userConfigStore.get());
      return instance;
    }

    @Override
    public void inject(LaunchUseCaseImpl instance) {
      injectLaunchUseCase(instance);
    }

    private LaunchUseCaseImpl injectLaunchUseCase(LaunchUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(ForgotPasswordUseCaseImpl instance) {
      injectForgotPasswordUseCase(instance);
    }

    private ForgotPasswordUseCaseImpl injectForgotPasswordUseCase(ForgotPasswordUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      ForgotPasswordUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(GuestForgotPasswordUseCaseImpl instance) {
      injectGuestForgotPasswordUseCase(instance);
    }

    private GuestForgotPasswordUseCaseImpl injectGuestForgotPasswordUseCase(GuestForgotPasswordUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      GuestForgotPasswordUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(VerificationUseCaseImpl instance) {
      injectVerificationUseCase(instance);
    }

    private VerificationUseCaseImpl injectVerificationUseCase(VerificationUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(OtpUseCaseImpl instance) {
      injectOtpUseCase(instance);
    }

    private OtpUseCaseImpl injectOtpUseCase(OtpUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(IronSourceUseCaseImpl instance) {
      injectIronSourceUseCase(instance);
    }

    private IronSourceUseCaseImpl injectIronSourceUseCase(IronSourceUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(LoginUseCaseImpl instance) {
      injectLoginUseCase(instance);
    }

    private LoginUseCaseImpl injectLoginUseCase(LoginUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(GuestProtectUseCaseImpl instance) {
      injectGuestProtectUseCase(instance);
    }

    /**
     * Uses provideDeviceUseCase, so the guest-protect use case receives a DeviceUseCase built from
     * fresh repositories, not the one SdkCore holds.
     */
    private GuestProtectUseCaseImpl injectGuestProtectUseCase(GuestProtectUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      GuestProtectUseCaseImplMembersInjector.injectDeviceUseCase(instance, provideDeviceUseCase());
      return instance;
    }

    @Override
    public void inject(DeviceCheckUseCaseImpl instance) {
      injectDeviceCheckUseCase(instance);
    }

    /**
     * Sets gameConfigStore for the device-check use case, which the root builds from the raw
     * context.
     */
    private DeviceCheckUseCaseImpl injectDeviceCheckUseCase(DeviceCheckUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      DeviceCheckUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(SocialLoginUseCaseImpl instance) {
      injectSocialLoginUseCase(instance);
    }

    private SocialLoginUseCaseImpl injectSocialLoginUseCase(SocialLoginUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      SocialLoginUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(GuestRecoveryUseCaseImpl instance) {
      injectGuestRecoveryUseCase(instance);
    }

    private GuestRecoveryUseCaseImpl injectGuestRecoveryUseCase(GuestRecoveryUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      GuestRecoveryUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(PaymentItemsUseCaseImpl instance) {
      injectPaymentItemsUseCase(instance);
    }

    private PaymentItemsUseCaseImpl injectPaymentItemsUseCase(PaymentItemsUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(SecureAccountUseCaseImpl instance) {
      injectSecureAccountUseCase(instance);
    }

    private SecureAccountUseCaseImpl injectSecureAccountUseCase(SecureAccountUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(AccountUseCaseImpl instance) {
      injectAccountUseCase(instance);
    }

    private AccountUseCaseImpl injectAccountUseCase(AccountUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(TokenUseCaseImpl instance) {
      injectTokenUseCase(instance);
    }

    private TokenUseCaseImpl injectTokenUseCase(TokenUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      TokenUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(UpdateCheckUseCaseImpl instance) {
      injectUpdateCheckUseCase(instance);
    }

    private UpdateCheckUseCaseImpl injectUpdateCheckUseCase(UpdateCheckUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      UpdateCheckUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(UpdateUserUseCaseImpl instance) {
      injectUpdateUserUseCase(instance);
    }

    private UpdateUserUseCaseImpl injectUpdateUserUseCase(UpdateUserUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(UserUseCaseImpl instance) {
      injectUserUseCase(instance);
    }

    private UserUseCaseImpl injectUserUseCase(UserUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      UserUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      UserUseCaseImplMembersInjector.injectUserConfigStore(instance, userConfigStore.get());
      return instance;
    }

    @Override
    public void inject(VerifyPurchaseUseCaseImpl instance) {
      injectVerifyPurchaseUseCase(instance);
    }

    private VerifyPurchaseUseCaseImpl injectVerifyPurchaseUseCase(VerifyPurchaseUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(PermissionUseCaseImpl instance) {
      injectPermissionUseCase(instance);
    }

    private PermissionUseCaseImpl injectPermissionUseCase(PermissionUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      PermissionUseCaseImplMembersInjector.injectGameConfigStore(instance, gameConfigStore.get());
      return instance;
    }

    @Override
    public void inject(SdkHelper instance) {
      injectSdkHelper(instance);
    }

    /**
     * The only injector in this component without the sdkEnvironment step; it sets a
     * PermissionUseCase from a static provide call, which is not the root's permissionUseCase
     * provider.
     */
    private SdkHelper injectSdkHelper(SdkHelper instance) {
      SdkHelperMembersInjector.injectPermissionUseCase(instance, UseCaseModulePermissionUseCaseFactory.provide(useCaseModule));
      return instance;
    }

    @Override
    public void inject(MetaAudienceNetworkUseCaseImpl instance) {
      injectMetaAudienceNetworkUseCase(instance);
    }

    private MetaAudienceNetworkUseCaseImpl injectMetaAudienceNetworkUseCase(MetaAudienceNetworkUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(EventLogUseCaseImpl instance) {
      injectEventLogUseCase(instance);
    }

    private EventLogUseCaseImpl injectEventLogUseCase(EventLogUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(ZingLoginUseCaseImpl instance) {
      injectZingLoginUseCase(instance);
    }

    private ZingLoginUseCaseImpl injectZingLoginUseCase(ZingLoginUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(DeviceUseCaseImpl instance) {
      injectDeviceUseCase(instance);
    }

    /**
     * Reads appState and platformInfo eagerly; platformInfo is assigned in initSecond, so this
     * injector must only run on a fully constructed root.
     */
    private DeviceUseCaseImpl injectDeviceUseCase(DeviceUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      DeviceUseCaseImplMembersInjector.injectAppState(instance, appState.get());
      DeviceUseCaseImplMembersInjector.injectPlatformInfo(instance, platformInfo.get());
      return instance;
    }

    @Override
    public void inject(MessageUseCaseImpl instance) {
      injectMessageUseCase(instance);
    }

    private MessageUseCaseImpl injectMessageUseCase(MessageUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(AppInboxUseCaseImpl instance) {
      injectAppInboxUseCase(instance);
    }

    private AppInboxUseCaseImpl injectAppInboxUseCase(AppInboxUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(InboxPageUseCaseImpl instance) {
      injectInboxPageUseCase(instance);
    }

    private InboxPageUseCaseImpl injectInboxPageUseCase(InboxPageUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }

    @Override
    public void inject(InboxReadUseCaseImpl instance) {
      injectInboxReadUseCase(instance);
    }

    private InboxReadUseCaseImpl injectInboxReadUseCase(InboxReadUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
      return instance;
    }
  }

  /**
   * socialType is required, socialDelegate optional; build() creates a fresh SocialModule each
   * time.
   */
  public final class SocialComponentBuilder implements SocialComponent.Builder {
    private SocialType socialType;

    private SocialDelegate socialDelegate;

    private SocialComponentBuilder() {
    }

    /**
     * A null type throws NullPointerException at this call.
     */
    @Override
    public SocialComponentBuilder socialType(SocialType type) {
      this.socialType = Preconditions.checkNotNull(type);
      return this;
    }

    /**
     * Throws IllegalStateException if socialType() was never called; the delegate may still be
     * null and is passed on as is.
     */
    @Override
    public SocialComponent build() {
      Preconditions.checkBuilderRequirement(socialType, SocialType.class);
      return new SocialComponentImpl(
          new SocialModule(), socialType, socialDelegate);
    }

    /**
     * No null check here, so a null or never-set delegate reaches SocialProviderFactory as null.
     */
    @Override
    public SocialComponentBuilder socialDelegate(SocialDelegate delegate) {
      this.socialDelegate = delegate;
      return this;
    }
  }

  /**
   * Per-build social component: adds the default and PlayGames providers to the root's ten cached
   * providers and builds a SocialProviderFactory from all of them.
   */
  public final class SocialComponentImpl implements SocialComponent {
    /**
     * Default provider built over the root's guestSocialProvider.
     */
    private Provider<SocialProvider> defaultSocialProvider;

    /**
     * Not wrapped in DoubleCheck, unlike the ten root social providers; each request goes back to
     * its factory.
     */
    private Provider<PlayGamesSocialProvider> playGamesSocialProvider;

    private final SocialType socialType;

    private final SocialDelegate socialDelegate;

    /**
     * Stores the type and delegate for socialBuilder; initSocial takes them as parameters but does
     * not read them.
     */
    private SocialComponentImpl(SocialModule socialModule, SocialType type,
        SocialDelegate delegate) {

      this.socialType = type;
      this.socialDelegate = delegate;
      initSocial(socialModule, type, delegate);
    }

    /**
     * Builds a new twelve-entry map on every call. The raw Provider casts are needed because a
     * Provider of FacebookSocialProvider is not a Provider of SocialProvider under Java generics;
     * ImmutableMap.Builder.build() would throw IllegalArgumentException if two entries shared a
     * key.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends SocialProvider>, Provider<SocialProvider>> socialMap() {
      return ImmutableMap.<Class<? extends SocialProvider>, Provider<SocialProvider>>builderWithExpectedSize(12)
          .put(DefaultSocialProvider.class, defaultSocialProvider)
          .put(FacebookSocialProvider.class, (Provider) facebookSocialProvider)
          .put(AppleSocialProvider.class, (Provider) appleSocialProvider)
          .put(GuestSocialProvider.class, (Provider) guestSocialProvider)
          .put(EmailSocialProvider.class, (Provider) emailSocialProvider)
          .put(PlayGamesSocialProvider.class, (Provider) playGamesSocialProvider)
          .put(LineSocialProvider.class, (Provider) lineSocialProvider)
          .put(PhoneSocialProvider.class, (Provider) phoneSocialProvider)
          .put(GoogleSocialProvider.class, (Provider) googleSocialProvider)
          .put(ZingSocialProvider.class, (Provider) zingSocialProvider)
          .put(TwitterSocialProvider.class, (Provider) twitterSocialProvider)
          .put(ZaloSocialProvider.class, (Provider) zaloSocialProvider)
          .build();
    }

    /**
     * A new SocialProviderFactory per call, combining the map with this component's type and
     * possibly null delegate.
     */
    private SocialProviderFactory socialBuilder() {
      return new SocialProviderFactory(socialMap(), socialType, socialDelegate);
    }

    /**
     * Each injected SocialManager gets its own SocialProviderFactory, but all of them draw on the
     * same cached root providers.
     */
    private SocialManager injectSocialManager(SocialManager instance) {
      SocialManagerMembersInjector.injectProviderFactory(instance, socialBuilder());
      return instance;
    }

    private void initSocial(SocialModule socialModule, SocialType type,
        SocialDelegate delegate) {
      // The default provider wraps guestSocialProvider, assigned in the root's initSecond, which
      // always runs before any social component exists.
      this.defaultSocialProvider = SocialModuleDefaultSocialProviderFactory.create(socialModule, guestSocialProvider);
      // Same three inputs as the root's social providers, all read from the root.
      this.playGamesSocialProvider = PlayGamesSocialProviderFactory.create(sdkEnvironment, deviceInfo, userConfigStore);
    }

    @Override
    public void inject(SocialManager instance) {
      injectSocialManager(instance);
    }
  }

  /**
   * Builder with no inputs; every build() creates a new SocketModule.
   */
  public final class SocketComponentBuilder implements SocketComponent.Builder {
    private SocketComponentBuilder() {
    }

    @Override
    public SocketComponent build() {
      return new SocketComponentImpl(
          new SocketModule());
    }
  }

  public final class SocketComponentImpl implements SocketComponent {
    /**
     * Kept so each SocketClient injection can ask it for a socket config.
     */
    private final SocketModule socketModule;

    private SocketComponentImpl(SocketModule socketModule) {
      this.socketModule = socketModule;
    }

    /**
     * Context and gameInfo are fetched eagerly; gameConfigStore arrives as a Lazy, so injecting a
     * socket client does not build the store. The socket config comes from a provide call on every
     * injection.
     */
    private SocketClient injectSocketClient(SocketClient instance) {
      SocketClientMembersInjector.injectContext(instance, context.get());
      SocketClientMembersInjector.injectGameInfo(instance, gameInfo.get());
      SocketClientMembersInjector.injectSocketConfig(instance, SocketModuleSocketConfigFactory.provide(socketModule));
      SocketClientMembersInjector.injectGameConfigStore(instance, DoubleCheck.lazy(gameConfigStore));
      return instance;
    }

    @Override
    public void inject(GTAnalytics analytics) {
    }

    /**
     * Entry point for a SocketClient; all work happens in injectSocketClient.
     */
    @Override
    public void inject(SocketClient instance) {
      injectSocketClient(instance);
    }

    @Override
    public void inject(SocketManager instance) {
      injectSocketManager(instance);
    }

    /**
     * The user store arrives lazily, so injecting the manager does not build the store or its key
     * chain.
     */
    private SocketManager injectSocketManager(SocketManager instance) {
      SocketManagerMembersInjector.injectUserConfigStore(instance, DoubleCheck.lazy(userConfigStore));
      return instance;
    }
  }

  /**
   * A FragmentActivity is required; build() throws without one.
   */
  public final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private FragmentActivity activity;

    private ActivityComponentBuilder() {
    }

    /**
     * A null activity throws NullPointerException at this call.
     */
    @Override
    public ActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was never called.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ActivityComponentImpl(activity);
    }

    @Override
    @Deprecated
    public ActivityComponentBuilder activityModule(ActivityModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Holds one activity and creates fragment components that read it and the root's providers.
   */
  public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Wraps the activity passed to the builder; SocialViewModel is its only reader.
     */
    private Provider<FragmentActivity> activity;

    private ActivityComponentImpl(FragmentActivity activity) {

      initActivity(activity);
    }

    /**
     * InstanceFactory.create rejects null, and the builder has already checked the activity.
     */
    private void initActivity(FragmentActivity activity) {
      this.activity = InstanceFactory.create(activity);
    }

    /**
     * A null module throws NullPointerException; otherwise each call returns a new fragment
     * component, all sharing this activity and the root graph.
     */
    @Override
    public FragmentComponent fragmentComponent(FragmentModule module) {
      Preconditions.checkNotNull(module);
      return new FragmentComponentImpl(module);
    }

    /**
     * Per-module component: its constructor wires view-model providers from the root, and every
     * inject call gives the target a ViewModelFactory backed by a map of those providers plus the
     * module's owners and arguments.
     */
    public final class FragmentComponentImpl implements FragmentComponent {
      /**
       * The 21 view-model provider fields below are assigned in initFragment from root and
       * activity providers; view models without inputs are created inline in fragmentMap instead.
       */
      private Provider<PermissionViewModel> permissionViewModel;

      private Provider<MainViewModel> mainViewModel;

      private Provider<LoginMainViewModel> loginMainViewModel;

      private Provider<ProtectGuestViewModel> protectGuestViewModel;

      private Provider<ZingLoginViewModel> zingLoginViewModel;

      private Provider<EmailLoginViewModel> emailLoginViewModel;

      private Provider<EmailForgotPasswordViewModel> emailForgotPasswordViewModel;

      private Provider<EmailRegisterViewModel> emailRegisterViewModel;

      private Provider<UpdateUserViewModel> updateUserViewModel;

      private Provider<GuestLoginViewModel> guestLoginViewModel;

      private Provider<PaymentViewModel> paymentViewModel;

      private Provider<SocialViewModel> socialViewModel;

      private Provider<EmptyViewModel> emptyViewModel;

      private Provider<SupportViewModel> supportViewModel;

      private Provider<RecoveryGuestViewModel> recoveryGuestViewModel;

      private Provider<GuestForgotPasswordViewModel> guestForgotPasswordViewModel;

      private Provider<SecureAccountViewModel> secureAccountViewModel;

      private Provider<SecureAccountLinkViewModel> secureAccountLinkViewModel;

      private Provider<SecureAccountVerifyViewModel> secureAccountVerifyViewModel;

      private Provider<AppInboxViewModel> appInboxViewModel;

      private Provider<AppInboxPageViewModel> appInboxPageViewModel;

      /**
       * Source of the ViewModelStore owner, saved-state owner and default arguments passed to
       * every ViewModelFactory built here.
       */
      private final FragmentModule fragmentModule;

      /**
       * Stores the module first, because fragmentBuilder reads this field later; initFragment
       * itself does not use the module.
       */
      private FragmentComponentImpl(FragmentModule module) {

        this.fragmentModule = module;
        initFragment(module);
      }

      /**
       * Builds a new 33-entry map on every call; the twelve view models with no inputs get a
       * provider from an inline create() call. The raw casts widen each typed provider to a
       * Provider of BaseViewModel, and a duplicate class key would make build() throw.
       */
      @SuppressWarnings({"unchecked", "rawtypes"})
      private Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> fragmentMap() {
        return ImmutableMap.<Class<? extends BaseViewModel>, Provider<BaseViewModel>>builderWithExpectedSize(33)
            .put(PermissionViewModel.class, (Provider) permissionViewModel)
            .put(ExplanationPermissionViewModel.class, (Provider) ExplanationPermissionViewModelFactory.create())
            .put(PolicyViewModel.class, (Provider) PolicyViewModelFactory.create())
            .put(MainViewModel.class, (Provider) mainViewModel)
            .put(LoginMainViewModel.class, (Provider) loginMainViewModel)
            .put(ProtectGuestViewModel.class, (Provider) protectGuestViewModel)
            .put(WebViewViewModel.class, (Provider) WebViewViewModelFactory.create())
            .put(ZingLoginViewModel.class, (Provider) zingLoginViewModel)
            .put(AppleLoginViewModel.class, (Provider) AppleLoginViewModelFactory.create())
            .put(EmailLoginViewModel.class, (Provider) emailLoginViewModel)
            .put(EmailForgotPasswordViewModel.class, (Provider) emailForgotPasswordViewModel)
            .put(EmailRegisterViewModel.class, (Provider) emailRegisterViewModel)
            .put(UpdateUserViewModel.class, (Provider) updateUserViewModel)
            .put(GuestLoginViewModel.class, (Provider) guestLoginViewModel)
            .put(PaymentViewModel.class, (Provider) paymentViewModel)
            .put(AlertDialogViewModel.class, (Provider) AlertDialogViewModelFactory.create())
            .put(SocialViewModel.class, (Provider) socialViewModel)
            .put(EmptyViewModel.class, (Provider) emptyViewModel)
            .put(SupportViewModel.class, (Provider) supportViewModel)
            .put(RecoveryGuestViewModel.class, (Provider) recoveryGuestViewModel)
            .put(GuestForgotPasswordViewModel.class, (Provider) guestForgotPasswordViewModel)
            .put(SecureAccountViewModel.class, (Provider) secureAccountViewModel)
            .put(SecureAccountLinkViewModel.class, (Provider) secureAccountLinkViewModel)
            .put(SecureAccountVerifyViewModel.class, (Provider) secureAccountVerifyViewModel)
            .put(LoginMethodsViewModel.class, (Provider) LoginMethodsViewModelFactory.create())
            .put(ManageAccountViewModel.class, (Provider) ManageAccountViewModelFactory.create())
            .put(SwitchAccountViewModel.class, (Provider) SwitchAccountViewModelFactory.create())
            .put(ProfileViewModel.class, (Provider) ProfileViewModelFactory.create())
            .put(InAppMessageViewModel.class, (Provider) InAppMessageViewModelFactory.create())
            .put(AppInboxViewModel.class, (Provider) appInboxViewModel)
            .put(AppInboxPageViewModel.class, (Provider) appInboxPageViewModel)
            .put(DismissConfirmDialogViewModel.class, (Provider) DismissConfirmDialogViewModelFactory.create())
            .put(DismissConfirmViewModel.class, (Provider) DismissConfirmViewModelFactory.create())
            .build();
      }

      /**
       * Called once per injection, so every activity, fragment and dialog gets its own
       * ViewModelFactory and map, while the providers inside are the same objects.
       */
      private ViewModelFactory fragmentBuilder() {
        return new ViewModelFactory(fragmentMap(), FragmentModuleStoreOwnerFactory.provide(fragmentModule),
            FragmentModuleSavedStateOwnerFactory.provide(fragmentModule), fragmentModule.getDefaultArgs());
      }

      /**
       * Sets the view model factory and locale helper through the base activity injector, then
       * sdkEnvironment through MainActivity's own injector.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        BaseActivityMembersInjector.injectLocaleHelper(instance, localeHelper.get());
        MainActivityMembersInjector.injectSdkEnvironment(instance, sdkEnvironment.get());
        return instance;
      }

      /**
       * Besides the view model factory, the permission fragment receives the cached
       * PreferencesHelper.
       */
      private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        PermissionFragmentMembersInjector.injectPreferencesHelper(instance, preferencesHelper.get());
        return instance;
      }

      private LoginMainFragment injectLoginMainFragment(LoginMainFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private ProtectGuestFragment injectProtectGuestFragment(ProtectGuestFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private WebViewDialogFragment injectWebViewDialogFragment(WebViewDialogFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private ZingLoginFragment injectZingLoginFragment(ZingLoginFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      /**
       * The Apple login fragment is the other fragment with an extra member: the cached gameInfo.
       */
      private AppleLoginFragment injectAppleLoginFragment(AppleLoginFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        AppleLoginFragmentMembersInjector.injectGameInfo(instance, gameInfo.get());
        return instance;
      }

      private EmailLoginFragment injectEmailLoginFragment(EmailLoginFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private EmailForgotPasswordFragment injectEmailForgotPasswordFragment(EmailForgotPasswordFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private EmailRegisterFragment injectEmailRegisterFragment(EmailRegisterFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private UpdateUserFragment injectUpdateUserFragment(UpdateUserFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private GuestLoginFragment injectGuestLoginFragment(GuestLoginFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private SocialFragment injectSocialFragment(SocialFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private EmptyFragment injectEmptyFragment(EmptyFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private SupportFragment injectSupportFragment(SupportFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private RecoveryGuestFragment injectRecoveryGuestFragment(RecoveryGuestFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private GuestForgotPasswordFragment injectGuestForgotPasswordFragment(GuestForgotPasswordFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private SecureAccountFragment injectSecureAccountFragment(SecureAccountFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private SecureAccountLinkFragment injectSecureAccountLinkFragment(SecureAccountLinkFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private SecureAccountVerifyFragment injectSecureAccountVerifyFragment(SecureAccountVerifyFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private LoginMethodsFragment injectLoginMethodsFragment(LoginMethodsFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private ManageAccountFragment injectManageAccountFragment(ManageAccountFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private SwitchAccountFragment injectSwitchAccountFragment(SwitchAccountFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private InAppMessageFragment injectInAppMessageFragment(InAppMessageFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private AppInboxFragment injectAppInboxFragment(AppInboxFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private AppInboxPageFragment injectAppInboxPageFragment(AppInboxPageFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      /**
       * Reads only root and activity providers, all assigned before any fragment component can
       * exist, so the order of the lines here does not matter among themselves.
       */
      private void initFragment(FragmentModule module) {
        // Uses the root's uncached permissionUseCase provider.
        this.permissionViewModel = PermissionViewModelFactory.create(permissionUseCase);
        this.mainViewModel = MainViewModelFactory.create(accountUseCase, gameInfo, gameConfigStore);
        // The widest view model: fourteen providers, including the cached socialManager, sdkHelper
        // and both user and game config stores.
        this.loginMainViewModel = LoginMainViewModelFactory.create(gameInfo, sdkConfigUseCase, gameUseCase, socialLoginUseCase, authUseCase, userUseCase, loginUseCase, localeHelper, sdkHelper, socialManager, trackingUseCase, sdkEnvironment, userConfigStore, gameConfigStore);
        this.protectGuestViewModel = ProtectGuestViewModelFactory.create(guestProtectUseCase, userConfigStore, gameInfo);
        this.zingLoginViewModel = ZingLoginViewModelFactory.create(gameInfo, authUseCase, zingLoginUseCase, loginUseCase, userConfigStore, sdkEnvironment);
        this.emailLoginViewModel = EmailLoginViewModelFactory.create(authUseCase, loginUseCase, userConfigStore, gameInfo, sdkEnvironment);
        this.emailForgotPasswordViewModel = EmailForgotPasswordViewModelFactory.create(forgotPasswordUseCase, gameInfo);
        this.emailRegisterViewModel = EmailRegisterViewModelFactory.create(authUseCase, gameInfo);
        this.updateUserViewModel = UpdateUserViewModelFactory.create(updateUserUseCase, gameInfo);
        this.guestLoginViewModel = GuestLoginViewModelFactory.create(authUseCase, gameInfo);
        // paymentManager is uncached, so the view model factory may receive a new PaymentManager
        // whenever it builds a PaymentViewModel.
        this.paymentViewModel = PaymentViewModelFactory.create(paymentManager);
        // The only view model that takes the activity provider, besides socialManager.
        this.socialViewModel = SocialViewModelFactory.create(socialManager, activity);
        // Combines eight providers: launch, update check, game info, IronSource and device check
        // use cases, gameInfo and both config stores.
        this.emptyViewModel = EmptyViewModelFactory.create(launchUseCase, updateCheckUseCase, gameInfoUseCase, gameInfo, ironSourceUseCase, deviceCheckUseCase, gameConfigStore, userConfigStore);
        this.supportViewModel = SupportViewModelFactory.create(gameConfigStore);
        this.recoveryGuestViewModel = RecoveryGuestViewModelFactory.create(guestRecoveryUseCase, gameInfo, userConfigStore);
        this.guestForgotPasswordViewModel = GuestForgotPasswordViewModelFactory.create(guestForgotPasswordUseCase, gameInfo);
        this.secureAccountViewModel = SecureAccountViewModelFactory.create(userConfigStore, gameInfo, secureAccountUseCase);
        this.secureAccountLinkViewModel = SecureAccountLinkViewModelFactory.create(userConfigStore, gameInfo, secureAccountUseCase);
        // Secure-account verification takes gameInfo, the verification and OTP use cases and the
        // user config store.
        this.secureAccountVerifyViewModel = SecureAccountVerifyViewModelFactory.create(gameInfo, verificationUseCase, otpUseCase, userConfigStore);
        this.appInboxViewModel = AppInboxViewModelFactory.create(appInboxUseCase, messageUseCase);
        // Inbox pages combine the page and read use cases; the inbox screen itself uses
        // appInboxUseCase and messageUseCase.
        this.appInboxPageViewModel = AppInboxPageViewModelFactory.create(inboxPageUseCase, inboxReadUseCase);
      }

      /**
       * Uses the fragment injector, while DismissConfirmDialog below uses the dialog injector.
       */
      private DismissConfirmFragment injectDismissConfirmFragment(DismissConfirmFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      /**
       * Dialogs receive their view model factory through the base dialog injector instead of the
       * base fragment injector.
       */
      private ExplanationPermissionDialog injectExplanationPermissionDialog(ExplanationPermissionDialog instance) {
        BaseDialogMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private AlertDialogFragment injectAlertDialogFragment(AlertDialogFragment instance) {
        BaseDialogMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private PolicyDialog injectPolicyDialog(PolicyDialog instance) {
        BaseDialogMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      private DismissConfirmDialog injectDismissConfirmDialog(DismissConfirmDialog instance) {
        BaseDialogMembersInjector.injectViewModelFactory(instance, fragmentBuilder());
        return instance;
      }

      /**
       * Entry point for MainActivity; the fragment component, not the activity component, performs
       * the injection.
       */
      @Override
      public void inject(MainActivity instance) {
        injectMainActivity(instance);
      }

      @Override
      public void inject(PermissionFragment instance) {
        injectPermissionFragment(instance);
      }

      @Override
      public void inject(LoginMainFragment instance) {
        injectLoginMainFragment(instance);
      }

      @Override
      public void inject(ProtectGuestFragment instance) {
        injectProtectGuestFragment(instance);
      }

      @Override
      public void inject(WebViewFragment instance) {
        injectWebViewFragment(instance);
      }

      @Override
      public void inject(WebViewDialogFragment instance) {
        injectWebViewDialogFragment(instance);
      }

      @Override
      public void inject(ZingLoginFragment instance) {
        injectZingLoginFragment(instance);
      }

      @Override
      public void inject(AppleLoginFragment instance) {
        injectAppleLoginFragment(instance);
      }

      @Override
      public void inject(EmailLoginFragment instance) {
        injectEmailLoginFragment(instance);
      }

      @Override
      public void inject(EmailForgotPasswordFragment instance) {
        injectEmailForgotPasswordFragment(instance);
      }

      @Override
      public void inject(EmailRegisterFragment instance) {
        injectEmailRegisterFragment(instance);
      }

      @Override
      public void inject(UpdateUserFragment instance) {
        injectUpdateUserFragment(instance);
      }

      @Override
      public void inject(GuestLoginFragment instance) {
        injectGuestLoginFragment(instance);
      }

      @Override
      public void inject(PaymentFragment instance) {
        injectPaymentFragment(instance);
      }

      @Override
      public void inject(SocialFragment instance) {
        injectSocialFragment(instance);
      }

      @Override
      public void inject(EmptyFragment instance) {
        injectEmptyFragment(instance);
      }

      @Override
      public void inject(SupportFragment instance) {
        injectSupportFragment(instance);
      }

      @Override
      public void inject(RecoveryGuestFragment instance) {
        injectRecoveryGuestFragment(instance);
      }

      @Override
      public void inject(GuestForgotPasswordFragment instance) {
        injectGuestForgotPasswordFragment(instance);
      }

      @Override
      public void inject(SecureAccountFragment instance) {
        injectSecureAccountFragment(instance);
      }

      @Override
      public void inject(SecureAccountLinkFragment instance) {
        injectSecureAccountLinkFragment(instance);
      }

      @Override
      public void inject(SecureAccountVerifyFragment instance) {
        injectSecureAccountVerifyFragment(instance);
      }

      @Override
      public void inject(LoginMethodsFragment instance) {
        injectLoginMethodsFragment(instance);
      }

      @Override
      public void inject(ManageAccountFragment instance) {
        injectManageAccountFragment(instance);
      }

      @Override
      public void inject(SwitchAccountFragment instance) {
        injectSwitchAccountFragment(instance);
      }

      @Override
      public void inject(ProfileFragment instance) {
        injectProfileFragment(instance);
      }

      @Override
      public void inject(InAppMessageFragment instance) {
        injectInAppMessageFragment(instance);
      }

      @Override
      public void inject(AppInboxFragment instance) {
        injectAppInboxFragment(instance);
      }

      @Override
      public void inject(AppInboxPageFragment instance) {
        injectAppInboxPageFragment(instance);
      }

      /**
       * Fragment entry points above and this one share one shape: delegate to the matching private
       * injector, which sets a fresh ViewModelFactory.
       */
      @Override
      public void inject(DismissConfirmFragment instance) {
        injectDismissConfirmFragment(instance);
      }

      /**
       * Dialog entry points from here on delegate to injectors that use the base dialog injector.
       */
      @Override
      public void inject(ExplanationPermissionDialog instance) {
        injectExplanationPermissionDialog(instance);
      }

      @Override
      public void inject(AlertDialogFragment instance) {
        injectAlertDialogFragment(instance);
      }

      @Override
      public void inject(PolicyDialog instance) {
        injectPolicyDialog(instance);
      }

      @Override
      public void inject(DismissConfirmDialog instance) {
        injectDismissConfirmDialog(instance);
      }
    }
  }

  /**
   * Builder with no inputs; every build() returns a new crash-reporting component.
   */
  public final class CrashlyticsComponentBuilder implements CrashlyticsComponent.Builder {
    private CrashlyticsComponentBuilder() {
    }

    @Override
    public CrashlyticsComponent build() {
      return new CrashlyticsComponentImpl();
    }
  }

  /**
   * Writes root values directly into fields of the crash-reporting classes instead of using
   * member-injector classes.
   */
  public final class CrashlyticsComponentImpl implements CrashlyticsComponent {
    private CrashlyticsComponentImpl() {
    }

    /**
     * Reads crashReportAppId, crashReportVersion and userConfigStore eagerly and assigns them to
     * fields c, d and e; the first two are derived from gameInfo, so this may build gameInfo and
     * its inputs.
     */
    private PassFirebaseCrashlytics injectPassFirebaseCrashlytics(PassFirebaseCrashlytics instance) {
      instance.c = crashReportAppId.get();
      instance.d = crashReportVersion.get();
      instance.e = userConfigStore.get();
      return instance;
    }

    @Override
    public void inject(PassFirebaseCrashlytics instance) {
      injectPassFirebaseCrashlytics(instance);
    }

    @Override
    public void inject(PassCrashlyticsRegistrar instance) {
      injectPassCrashlyticsRegistrar(instance);
    }

    /**
     * Assigns crashReportAppId to field e and the shared gameConfigStore to field f_2, both
     * fetched eagerly.
     */
    private PassCrashlyticsRegistrar injectPassCrashlyticsRegistrar(PassCrashlyticsRegistrar instance) {
      instance.e = crashReportAppId.get();
      instance.f_2 = gameConfigStore.get();
      return instance;
    }
  }
}
