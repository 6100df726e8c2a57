/*
 * Runs the SDK's public API on one shared instance. initialize builds the dependency graph from
 * the application context and starts the background services once, and init adds the game's boot
 * fetches and the startup permission screen. Most calls end in openScreen, which registers a
 * broadcast receiver under an action name and starts MainActivity on a chosen fragment whose
 * extras carry the action and its data; the screen answers on that action name and the receiver
 * calls the game's listener. Login state sits in loginUserState and the encrypted user and game
 * configs, while tracking calls pass to TrackingManager. Any member that reads an injected field
 * throws until start has run.
 */
package vng.com.sdk.internal.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Lazy
import java.io.File
import java.io.FileOutputStream
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.aihelp.init.AIHelpSupport
import org.json.JSONException
import org.json.JSONObject
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import vng.com.sdk.R
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.core.data.models.AIHelpApiConfig
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.CustomerSupportInfo
import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.UserNotificationInfo
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.core.data.models.VGSDKSupportInfo
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.CheckHasRewardListener
import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener
import vng.com.sdk.core.interfaces.CheckVisibilityQuickLoginAsGuestListener
import vng.com.sdk.core.interfaces.CleverTapInAppNotificationButtonListener
import vng.com.sdk.core.interfaces.CustomerSupportListener
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.core.interfaces.PaymentListener
import vng.com.sdk.core.interfaces.ProductListListener
import vng.com.sdk.core.interfaces.RemoteConfigListener
import vng.com.sdk.core.interfaces.RequestPermissionListener
import vng.com.sdk.core.interfaces.SecureAccountListener
import vng.com.sdk.core.interfaces.ShowPageListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.core.interfaces.TranslateListener
import vng.com.sdk.core.interfaces.UserNotificationListener
import vng.com.sdk.core.interfaces.VGSDKAppInboxListener
import vng.com.sdk.core.interfaces.VGSDKInAppMessageDeepLinkListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.core.interfaces.VGSDKSupportCenterListener
import vng.com.sdk.internal.core.analytic.TrackingManager
import vng.com.sdk.internal.core.broadcastReceiver.AdsEventHandler
import vng.com.sdk.internal.core.broadcastReceiver.BaseBroadcastReceiver
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.broadcastReceiver.CallbackReceiver
import vng.com.sdk.internal.core.broadcastReceiver.CheckHasRewardReceiver
import vng.com.sdk.internal.core.broadcastReceiver.EventButtonReceiver
import vng.com.sdk.internal.core.broadcastReceiver.InitResultHandler
import vng.com.sdk.internal.core.broadcastReceiver.IronSourceRewardReceiver
import vng.com.sdk.internal.core.broadcastReceiver.LoginResultHandler
import vng.com.sdk.internal.core.broadcastReceiver.PaymentResultHandler
import vng.com.sdk.internal.core.broadcastReceiver.ProductListReceiver
import vng.com.sdk.internal.core.broadcastReceiver.SecureAccountReceiver
import vng.com.sdk.internal.core.broadcastReceiver.ShowPageResultHandler
import vng.com.sdk.internal.core.broadcastReceiver.SocialIdListReceiver
import vng.com.sdk.internal.core.broadcastReceiver.SocialResultHandler
import vng.com.sdk.internal.core.broadcastReceiver.SocialUserListReceiver
import vng.com.sdk.internal.core.broadcastReceiver.SocialUserReceiver
import vng.com.sdk.internal.core.broadcastReceiver.SupportCenterHandler
import vng.com.sdk.internal.core.broadcastReceiver.TranslateResultHandler
import vng.com.sdk.internal.core.broadcastReceiver.VerifyRewardEvent
import vng.com.sdk.internal.core.data.models.AcnChecker
import vng.com.sdk.internal.core.data.models.EventButtonChildData
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.InAppMessageQueue
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.data.models.SdkData
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.di.components.AppComponent
import vng.com.sdk.internal.core.di.components.DaggerAppComponent
import vng.com.sdk.internal.core.di.qualifier.CleverTapInstance
import vng.com.sdk.internal.core.di.qualifier.MainCoroutineScope
import vng.com.sdk.internal.core.di.qualifier.SdkCoroutineScope
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCaseParam
import vng.com.sdk.internal.core.exceptions.PassUncaughtExceptionHandler
import vng.com.sdk.internal.core.interfaces.InAppButtonListenerBridge
import vng.com.sdk.internal.core.helper.ActivityTracker
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.ParamKeys
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.helper.SdkConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.alternateLayoutType
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.layoutTypeForRotation
import vng.com.sdk.internal.core.helper.extensions.removeViewSafely
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.helper.locale.LocaleManager
import vng.com.sdk.internal.core.migration.MigrationManager
import vng.com.sdk.internal.core.payment.PaymentManager
import vng.com.sdk.internal.core.social.SocialManager
import vng.com.sdk.internal.core.socket.SocketMode
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyAction
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentAction
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageFragment
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment2
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment
import vng.com.sdk.internal.core.ui.views.EventButtonLayout

/**
 * The SDK's hub: it builds the Dagger graph on first use, holds the injected services and the
 * logged-in user, and runs every public call of PASS and VGSDK*: a screen call opens MainActivity
 * with the screen's fragment and registers the result handler that turns the screen's broadcast
 * into the caller's listener.
 */
class SdkCore private constructor() {

    // Filled by AppComponent.inject(this); the names are those of CoreMembersInjector.
    @Inject internal lateinit var contextLazy: Lazy<Context>
    @Inject internal lateinit var activityProviderLazy: Lazy<ActivityTracker>
    @Inject internal lateinit var dataLazy: Lazy<SdkData>
    @Inject internal lateinit var configLazy: Lazy<AcnChecker>
    @Inject internal lateinit var preferenceStoreLazy: Lazy<PreferenceStore>
    @Inject internal lateinit var gameInfoLazy2: Lazy<GameInfo>
    @Inject internal lateinit var localeHelperLazy: Lazy<LocaleManager>
    @Inject internal lateinit var authUseCaseLazy: Lazy<BootInfoUseCase>
    @Inject internal lateinit var countryUseCaseLazy: Lazy<CountryUseCase>
    @Inject internal lateinit var apolloTrackingUseCaseLazy: Lazy<ApolloTrackingUseCase>
    @Inject internal lateinit var fetchUseCaseLazy: Lazy<LoginSuccessUseCase>
    @Inject internal lateinit var acceptPolicyTrackingUseCaseLazy: Lazy<AcceptPolicyTrackingUseCase>
    @Inject internal lateinit var errorHandlerLazy: Lazy<PassUncaughtExceptionHandler>
    @Inject internal lateinit var analyticLazy: Lazy<TrackingManager>
    @Inject internal lateinit var paymentLazy: Lazy<PaymentManager>
    @Inject internal lateinit var socialLazy: Lazy<SocialManager>
    @Inject internal lateinit var migrationLazy: Lazy<MigrationManager>
    @Inject internal lateinit var eventLazy: Lazy<PingMonitor>
    @Inject internal lateinit var gameConfigLazy: Lazy<EncryptedDataStoreSerializer<GameConfig>>
    @Inject internal lateinit var userConfigLazy: Lazy<EncryptedDataStoreSerializer<UserConfig>>
    @Inject internal lateinit var trackingConfigLazy: Lazy<EncryptedDataStoreSerializer<TrackingConfig>>
    @Inject internal lateinit var apolloDiscoveryUseCaseLazy: Lazy<ApolloDiscoveryUseCase>
    @Inject internal lateinit var apolloMessageCountUseCaseLazy: Lazy<ApolloMessageCountUseCase>
    /**
     * Injected as the object itself rather than through Lazy, so it exists as soon as inject runs
     * and start can collect its messageEvents straight away.
     */
    @Inject internal lateinit var inAppMessageQueue: InAppMessageQueue
    @Inject @MainCoroutineScope internal lateinit var mainScope: CoroutineScope
    @Inject @SdkCoroutineScope internal lateinit var ioScope: CoroutineScope
    @Inject @CleverTapInstance internal lateinit var cleverTapLazy: Lazy<Any?>
    @Inject internal lateinit var ironSourceInfoLazy: Lazy<IronSourceInfo>
    @Inject internal lateinit var passLogUseCaseLazy: Lazy<PassLogUseCase>

    /**
     * Assigned only in start, right before inject; isInitialized tests it, so a true value means
     * the injected fields above are filled.
     */
    internal lateinit var passSDKComponent: AppComponent

    val isInitialized: Boolean get() = this::passSDKComponent.isInitialized

    /**
     * Each of these getters calls Lazy.get on every read; Dagger builds the service on the first
     * call and hands back that same object afterwards.
     */
    val contextSDK: Context get() = contextLazy.get()
    internal val analytics: TrackingManager get() = analyticLazy.get()
    internal val gameConfig: EncryptedDataStoreSerializer<GameConfig> get() = gameConfigLazy.get()
    internal val userConfig: EncryptedDataStoreSerializer<UserConfig> get() = userConfigLazy.get()
    internal val gameInfo: GameInfo get() = gameInfoLazy2.get()
    internal val pref: PreferenceStore get() = preferenceStoreLazy.get()
    internal val activityTracker: ActivityTracker get() = activityProviderLazy.get()
    internal val socialManager: SocialManager get() = socialLazy.get()
    internal val apolloDiscoveryUseCase: ApolloDiscoveryUseCase get() = apolloDiscoveryUseCaseLazy.get()
    internal val fetchUseCase: LoginSuccessUseCase get() = fetchUseCaseLazy.get()

    /** Whether the SDK's debug logging is on, which also logs its HTTP traffic. */
    fun isFeatureEnabled(): Boolean = vng.com.sdk.internal.core.helper.SdkLogger.isEnabled()

    /** Background scope of the SDK's own work. */
    val scope: CoroutineScope get() = ioScope

    /** The SDK's version, sent with its requests and events. */
    val label: String = SdkConfig.VERSION_1_2_3

    /**
     * Reads the package info on every access; a package without a version name gives an empty
     * string.
     */
    val versionName: String
        get() = contextSDK.packageManager.getPackageInfo(contextSDK.packageName, 0).versionName.orEmpty()

    val versionCode: Long
        get() = contextSDK.packageManager.getPackageInfo(contextSDK.packageName, 0).longVersionCode

    val appName: String get() = contextSDK.applicationInfo.loadLabel(contextSDK.packageManager).toString()

    /**
     * The class check keeps the AppsFlyer call from running in an app built without that library,
     * where the answer is an empty string; a null id from AppsFlyer also becomes empty.
     */
    val appsFlyerUid: String
        get() = if ("com.appsflyer.AppsFlyerLib".classExists()) AppsFlyerLib.getInstance().getAppsFlyerUID(contextSDK).orEmpty() else ""

    /** The language the SDK's screens and requests use. */
    val language: String get() = gameConfig.getConfig2().language

    /** The logged-in user; null until a login succeeds and after logout. */
    val loginUserState = MutableStateFlow<UserInfo?>(null)

    /**
     * A snapshot of loginUserState; code that must hear later logins and logouts collects the flow
     * instead.
     */
    val userInfo: UserInfo? get() = loginUserState.value

    /** The user of the last login kept in the store, logged in or not. */
    internal val savedUser: UserInfo? get() = userConfig.getConfig2().getCurrentUserInfo()

    /**
     * Written only inside setGameContext's early-return branch: for null, for an equal value, or
     * for the context being sent at that moment.
     */
    var gameContext: VGSDKGameContext? = null
        private set

    /** The in-game message token the discovery gives the logged-in user; it opens the app inbox. */
    internal val contextHelperLazy = MutableStateFlow<String?>(null)

    /** Shows the app inbox button over the game, marked when the user has unread messages. */
    internal fun setManualMode() {
        // With no token stored there is nothing to ask about, so no button is shown.
        val token = contextHelperLazy.value ?: return
        scope.launch {
            // The counts arrive on the background scope and each one is drawn on the main thread;
            // collect keeps going for as long as the use case emits, so every new count redraws
            // the button.
            apolloMessageCountUseCaseLazy.get().execute(ApolloMessageCountUseCaseParam(token)).collect { result ->
                withContext(Dispatchers.Main) { UnreadCountDisplayJob(result, this@SdkCore, false).run() }
            }
        }
    }

    /** Whether the game sets the user's identifiers itself (PASS.setIdentifierManual). */
    var isIdentifierManual = false
        /**
         * Changed only through setIdentifierManual.
         */
        private set

    /**
     * Set through setInAppMessageDeepLinkListener; null means no listener is called.
     */
    internal var inAppMessageDeepLinkListener: VGSDKInAppMessageDeepLinkListener? = null
        private set

    /**
     * Builds the graph and starts the services once: the crash handler, the activity tracker, the
     * latency monitor, the migration of the older SDK's data, the device id, the install event,
     * AIHelp and the Firebase ids; [callback] runs on the main thread when the install event is out.
     */
    private fun start(context: Context, sendInstallEvent: Boolean, callback: ((SdkCore) -> Unit)?) {
        // The graph is bound to one Application; a process normally has just one.
        if (isInitialized && contextSDK === (context.applicationContext ?: context)) {
            // Like the first start's, the callback waits for the migration, which rewrites the stores.
            callback?.let { mainScope.launch { awaitMigration(); CallbackInvokeLambda(it, this@SdkCore)() } }
            // This early return keeps a second call with the same Application from building
            // another graph or starting the services twice; a different application context falls
            // through and rebuilds every injected field.
            return
        }
        // The application context is preferred so the graph does not keep an Activity alive; when
        // it is null the given context is used as it is.
        passSDKComponent = DaggerAppComponent.builder().context(context.applicationContext ?: context).build()
        // inject must run before everything below, because each later step reads a lateinit field
        // that it fills.
        passSDKComponent.inject(this)
        // From here on an uncaught exception on any thread goes to the SDK's handler.
        Thread.setDefaultUncaughtExceptionHandler(errorHandlerLazy.get())
        // Registered before any SDK screen can open, since openScreen and several calls below ask
        // the tracker for the top activity.
        activityTracker.registerCallbacks()
        // A developer switches the SDK's log level at run time through this receiver's broadcast.
        SdkLogger.registerReceiver(contextSDK)
        eventLazy.get().start()
        // Each in-app message that the queue lets through shows on its own screen.
        scope.launch {
            // collect does not return while the queue keeps emitting, so this coroutine lasts as
            // long as scope; each message is opened from mainScope because the activity start is
            // done on the main thread.
            inAppMessageQueue.messageEvents.collect { message ->
                mainScope.launch {
                    openScreen(InAppMessageFragment::class.java) { putParcelable(ParamKeys.IN_APP_MESSAGE_DATA, message) }
                }
            }
        }
        // The older SDK's stored data moves into the stores first, once; the device id and the
        // install event (which reports the migrated worker flag) come after it.
        migrationLazy.get().migrate {
            // migrate's callback comes after the stores are rewritten; the device id is fetched
            // before the install event, and the caller's callback is posted to mainScope only when
            // the install lambda signals that it is done.
            scope.launch {
                DeviceIdFetchLambda(this@SdkCore)()
                InstallTrackingLambda(this@SdkCore, sendInstallEvent) {
                    mainScope.launch { CallbackInvokeLambda(callback, this@SdkCore)() }
                }()
            }
        }
        // AIHelp is set up only when the game info carries its settings, on the main scope, with
        // the game config as read at that moment.
        gameInfo.getAiHelp()?.let { aiHelp ->
            mainScope.launch { AiHelpInitLambda(this@SdkCore, aiHelp)(gameConfig.getConfig2()) }
        }
        // The push token and the analytics instance id come from Firebase, when the app configures it.
        if (FirebaseApp.initializeApp(contextSDK) != null) {
            // Only success is handled, so a failed token request leaves the stored token as it
            // was; a new token is written into the game config.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                gameConfig.updateDataStore(ConfigUpdateLambda(token)::invoke)
            }
            // A null instance id is skipped, so a value stored earlier is not replaced with
            // nothing.
            FirebaseAnalytics.getInstance(contextSDK).appInstanceId.addOnSuccessListener { id ->
                id?.let { gameConfig.updateDataStore(AppInstanceIdConfigLambda(it, this)::invoke) }
            }
        }
    }

    /** Returns once the migration of the older SDK's data has written the stores. */
    private suspend fun awaitMigration() {
        // first suspends until the status flow emits true and then stops collecting; it has no
        // time limit, so callers wait as long as the migration takes.
        migrationLazy.get().migrationStatus.first { it }
    }

    /** Asks for the game's permissions, then fetches the country and the boot config; the result goes to [listener]. */
    private fun startGame(permissions: ArrayList<String>, listener: InitListener) {
        // Built here and registered by openScreen before the activity starts; it listens on
        // permissions_result, the same action name requestPermissions uses, and is given the game
        // config for its answer.
        val handler = InitResultHandler("permissions_result", gameConfig).apply { initListener = listener }
        // The country and boot fetches run in the background beside the permission screen, after
        // the migration and one after the other; collect() with no action only drives each flow to
        // its end.
        scope.launch {
            awaitMigration()
            countryUseCaseLazy.get().execute(CountryUseCaseParam(gameInfo, true)).collect()
            authUseCaseLazy.get().execute(BootInfoUseCaseParam(gameInfo, true)).collect()
        }
        // The app opens here: its screen sends the open-app log, and a receipt left unverified is verified again.
        openScreen(PermissionFragment2::class.java, handler, openApp = true) {
            putStringArray(ParamKeys.PERMISSIONS, permissions.toTypedArray())
        }
        // Started right away, not after the permission screen or the fetches above.
        paymentLazy.get().restorePurchases()
    }

    /** Records the install once per installation. */
    internal fun trackInstallation() {
        // Only the first call finds no value and stores the current time in milliseconds; later
        // calls write nothing, so the stored time stays that of the first run.
        if (pref.getString(ParamKeys.INSTALLATION, null) == null) {
            pref.putValue(ParamKeys.INSTALLATION, System.currentTimeMillis().toString())
        }
    }

    /** Opens MainActivity on [fragment]; [receiver] gets the screen's result broadcast. */
    private fun <T : BaseFragment<*, *>> openScreen(
        fragment: Class<T>,
        receiver: BaseBroadcastReceiver<*>? = null,
        openApp: Boolean = false,
        init: Bundle.() -> Unit = {},
    ) {
        // Registering before startActivity means a result the screen sends quickly still finds its
        // receiver.
        receiver?.let { BroadcastHelper.getInstance(contextSDK).register(it) }
        // The game's top activity is preferred so the screen opens in the game's task; with none
        // tracked the application context starts it.
        val from: Context = activityTracker.getTopActivity() ?: contextSDK
        val intent = MainActivity.newIntent(from, fragment, init).putExtra(ParamKeys.SEND_LOG_OPEN_APP, openApp)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    private fun openLogin(loginMode: LoginMode, handler: LoginResultHandler) =
        openScreen(LoginFragment::class.java, handler) { putParcelable(ParamKeys.LOGIN_MODE, loginMode) }

    /**
     * Every login call gets a fresh handler on login_social; bindAccount, switchAccount and
     * manageAccount use the same action name and differ only in which listener field they set.
     */
    private fun loginHandler(listener: LoginListener) = LoginResultHandler("login_social").apply { loginListener = listener }

    fun showLogin(listener: LoginListener) = openLogin(LoginMode.ShowLoginFormMode, loginHandler(listener))

    fun openLoginScreen(listener: LoginListener) = openLogin(LoginMode.AutoLoginMode, loginHandler(listener))

    fun openSocialLogin(listener: LoginListener) =
        openLogin(LoginMode.QuickLogin(QuickLoginMode.AutoLogin), loginHandler(listener))

    fun showQuickLoginForm(listener: LoginListener) =
        openLogin(LoginMode.QuickLogin(QuickLoginMode.ShowForm()), loginHandler(listener))

    fun showQuickLoginChannelForm(listener: LoginListener) =
        openLogin(LoginMode.QuickLogin(QuickLoginMode.ShowChannel()), loginHandler(listener))

    /**
     * Shares its name with the private openLogin above; overload resolution picks this one for a
     * single listener argument, and it asks for guest play.
     */
    fun openLogin(listener: LoginListener) =
        openLogin(LoginMode.QuickLogin(QuickLoginMode.PlayAsGuest), loginHandler(listener))

    fun loginSocial(socialType: SocialType, listener: LoginListener) =
        openLogin(LoginMode.DirectLogin(socialType), loginHandler(listener))

    /**
     * Bind mode reuses the login screen; this handler is given only bindAccountListener, with
     * loginListener left unset.
     */
    fun bindAccount(listener: BindAccountListener) = openLogin(
        LoginMode.QuickLogin(QuickLoginMode.BindAccount),
        LoginResultHandler("login_social").apply { bindAccountListener = listener },
    )

    fun switchAccount(listener: SwitchAccountListener) = openScreen(
        SwitchAccountFragment::class.java,
        LoginResultHandler("login_social").apply { switchAccountListener = listener },
    )

    fun manageAccount(listener: ManageAccountListener) = openScreen(
        ManageAccountFragment::class.java,
        LoginResultHandler("login_social").apply { manageAccountListener = listener },
    )

    /** Ends the session: the platform signs out and the store keeps only the guest account. */
    fun logout(sendEvent: Boolean = false) {
        // The logged-in user is preferred; when none is logged in, such as after a restart, the
        // stored user is signed out of its platform instead.
        val user = userInfo ?: savedUser
        user?.let {
            // No sign-out runs when getInstance gives null for the login type; the top activity is
            // passed as null when there is none or it is not a FragmentActivity.
            socialManager.getInstance(SocialType.createFromLoginType(it.loginType))
                ?.action(SocialAction.SIGN_OUT, activityTracker.getTopActivity() as? androidx.fragment.app.FragmentActivity)
        }
        // The session is cleared whether or not a user was found.
        clearSession()
        // The logout event carries the user id, so it goes out only when the caller asked and a
        // user was found; it is sent to every tracker type.
        if (sendEvent && user != null) {
            log("logout", hashMapOf(ParamKeys.USER_ID to user.userId), TrackingType.ALL)
        }
    }

    /** Forgets the stored login and the logged-in user; the next login starts the in-game messages again. */
    internal fun clearSession() {
        // Clearing the flow first tells every collector that the user is gone before the stores
        // change.
        loginUserState.value = null
        // The old user's message service stops (its socket, its role's channel) and the inbox button goes.
        apolloDiscoveryUseCase.resume()
        // setUserInfo runs the same lambda with false on login, so the two calls are the logout
        // and login sides of one flag.
        mainScope.launch { ApplyFlagLambda(true)() }
        // The stored user data is cleared in the background, so savedUser read right after this
        // call can still give the old user.
        scope.launch { userConfig.updateDataStoreAsync { it.clearUserData() } }
    }

    /** Sets the logged-in user; on a new login the in-game message service starts for the user. */
    fun setUserInfo(userInfo: UserInfo?, isLogin: Boolean) {
        // The flow is set before anything else, even for null or for a call that is not a login.
        loginUserState.value = userInfo
        val bootInfo = gameConfig.getConfig2().bootInfo
        // The message service starts only on a real login with a user and once the boot config is
        // stored; before that a login only sets the user.
        if (isLogin && userInfo != null && bootInfo != null) {
            mainScope.launch { ApplyFlagLambda(false)() }
            // RetryRequestLambda gets the user and the boot config as they were at this call.
            scope.launch { RetryRequestLambda(this@SdkCore, userInfo, bootInfo)() }
        }
    }

    fun getDeviceId(): String = gameConfig.getConfig2().getDeviceId()

    /**
     * Both read the stored country result and give an empty string until it has been fetched.
     */
    fun getPublicIp(): String = gameConfig.getConfig2().country?.country.orEmpty()

    fun getPublicIpv6(): String = gameConfig.getConfig2().country?.countryCode.orEmpty()

    /**
     * With no stored game user an empty GameUser is returned, never null.
     */
    fun getGameUser(): GameUser = userConfig.getConfig2().getGameUser() ?: GameUser()

    fun updateUserConfig(serverId: String?, roleId: String?) {
        // The store is written in the background, so getGameUser right after may still give the
        // old server and role.
        scope.launch { userConfig.updateDataStoreAsync { it.setGameUser(GameUser(serverId, roleId)) } }
    }

    /** The game's role: the discovery moves the socket to the role's channel, which sets it back here. */
    fun setGameContext(gameContext: VGSDKGameContext?) {
        // Null, an equal value, or the context whose sending is under way is stored without
        // sending; only a new context goes to the discovery.
        if (gameContext == null || gameContext == this.gameContext || gameContext === pendingGameContext) {
            this.gameContext = gameContext
            return
        }
        // The marker lets a call made during sendGameContext with this same object take the early
        // branch and store it; if the discovery calls setGameContext(ctx) before
        // sendGameContext(ctx) returns, ctx is stored rather than sent again.
        pendingGameContext = gameContext
        apolloDiscoveryUseCase.sendGameContext(gameContext)
        // Once sendGameContext returns the marker is cleared, so a later call with the same object
        // is sent again unless it has been stored by then.
        pendingGameContext = null
    }

    /**
     * Non-null only while sendGameContext runs.
     */
    private var pendingGameContext: VGSDKGameContext? = null

    fun setIdentifierManual(isManual: Boolean) {
        isIdentifierManual = isManual
    }

    /**
     * The id travels in the EMPTY_ACTION extra; no receiver is registered, so nothing is reported
     * back.
     */
    fun openUserScreen(userId: String) =
        openScreen(EmptyFragment::class.java) { putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.IronSetDynamicUserId(userId)) }

    /**
     * Sends the role id and name as user data rather than as an event.
     */
    fun trackLogin(roleId: String, roleName: String) {
        analytics.trackUserData(hashMapOf(ParamKeys.ROLE_ID to roleId, ParamKeys.ROLE_NAME to roleName))
    }

    /** Opens the customer support page of the current user, with the role the game describes in [info]. */
    fun openCustomerSupport(info: CustomerSupportInfo, listener: CustomerSupportListener) {
        // A blank or null message is a success; any other message becomes the Error passed to
        // onError.
        val handler = object : CallbackReceiver<BroadcastEvent<*>>("cs_portal_callback") {
            override fun handleData(context: Context, data: BroadcastEvent<*>) {
                if (data.message.isNullOrBlank()) listener.onComplete() else listener.onError(Error(data.message))
            }
        }
        // The portal screen opens only once fetchCskhUrl calls back with the base URL.
        EventButtonChildData(timestamp = -1).fetchCskhUrl { cskhUrl ->
            val url = cskhUrl.replace(
                "rolename=&level=&guild=&content=&serverid=",
                "rolename=${Uri.encode(info.roleName.orEmpty())}&level=${Uri.encode(info.level.orEmpty())}" +
                    "&guild=${Uri.encode(info.guild.orEmpty())}&content=${Uri.encode(info.content.orEmpty())}" +
                    "&serverid=${Uri.encode(info.serverId.orEmpty())}",
            )
            // replace fills the fields only when the URL holds that exact empty query run and
            // otherwise leaves it as it is; each value is URI-encoded and a null sent empty, so a
            // role name A&B arrives as rolename=A%26B.
            openScreen(WebViewFragment::class.java, handler) {
                putString(ParamKeys.URL, url)
                putBoolean(ParamKeys.IS_CS_PORTAL, true)
            }
        }
    }

    /**
     * The caller's init runs after the action is put, so its extras go into the same bundle.
     */
    private fun payment(action: PaymentAction, receiver: BaseBroadcastReceiver<*>, init: Bundle.() -> Unit = {}) =
        openScreen(PaymentFragment::class.java, receiver) {
            putSerializable(ParamKeys.PAYMENT_ACTION, action)
            init()
        }

    fun startPayment(paymentInfo: PaymentInfo, listener: PaymentListener) =
        payment(PaymentAction.PAY, PaymentResultHandler("payment").apply { paymentListener = listener }) {
            putParcelable(ParamKeys.PAYMENT_INFO, paymentInfo)
        }

    /**
     * This screen gets only the action; the answer goes to the listener set on the receiver.
     */
    fun checkHasReward(listener: CheckHasRewardListener) =
        payment(PaymentAction.CHECK_ITEM_REWARD, CheckHasRewardReceiver("check_item_reward").apply { setListener(listener) })

    fun verifyReward(rewardInfo: RewardInfo, listener: vng.com.sdk.core.interfaces.VerifyRewardListener) {
        val receiver = object : CallbackReceiver<BroadcastEvent<*>>("verify_reward") {
            override fun handleData(context: Context, data: BroadcastEvent<*>) {
                // Success needs a VerifyRewardEvent whose value is true; any other event is a
                // failure with the retry flag false, and null messages become empty strings.
                val event = data as? VerifyRewardEvent
                if (event?.value == true) listener.onSuccess(event.message.orEmpty())
                else listener.onFail(data.message.orEmpty(), event?.isRetry ?: false)
            }
        }
        payment(PaymentAction.VERIFY_REWARD, receiver) { putParcelable(ParamKeys.REWARD_INFO, rewardInfo) }
    }

    /**
     * ArrayList is the list type the Bundle accepts, so the items are copied into one.
     */
    fun getProductList(items: List<String>, listener: ProductListListener) =
        payment(PaymentAction.GET_PRODUCT_LIST, ProductListReceiver("get_product_list").apply { setListener(listener) }) {
            putStringArrayList(ParamKeys.ITEMS_PRODUCT_LIST, ArrayList(items))
        }

    /**
     * The action goes in as a Parcelable and the platform as a Serializable, both in the same
     * extras for SocialFragment.
     */
    private fun social(action: SocialAction, socialType: SocialType, receiver: BaseBroadcastReceiver<*>) =
        openScreen(SocialFragment::class.java, receiver) {
            putParcelable(ParamKeys.SOCIAL_ACTION, action)
            putSerializable(ParamKeys.SOCIAL_TYPE, socialType)
        }

    /** Shares [shareType]; a photo's bitmap is first stored in the cache for the platform to read. */
    fun <T> share(shareType: ShareType, listener: SocialListener<T>) {
        // Only a Facebook photo given as a bitmap with no URI is written out; every such share
        // writes the same file name in the cache directory, replacing the previous one.
        if (shareType is ShareType.FacebookPhoto && shareType.imageURI == null && shareType.bitmap != null) {
            val file = File(contextSDK.cacheDir, SdkConfig.FACEBOOK_IMG + ".png")
            // use closes the stream even when compress throws.
            FileOutputStream(file).use { shareType.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The URI is set on the caller's own ShareType, so it still holds the file URI after
            // this call.
            shareType.imageURI = Uri.fromFile(file)
        }
        // Both Instagram kinds go to Instagram; every other ShareType goes to Facebook.
        val socialType = when (shareType) {
            is ShareType.InstagramPhotoFeed, is ShareType.InstagramPhotoStory -> SocialType.INSTAGRAM
            else -> SocialType.FACEBOOK
        }
        social(SocialAction.SHARE_TO_SOCIAL(shareType), socialType,
            SocialResultHandler<T>("share_photo").apply { socialListener = listener })
    }

    /**
     * Friend lists and invites always use the Facebook platform, whatever the type asks for.
     */
    fun getFriends(type: GetFriendsSocialType, listener: SocialListener<List<SocialUserInfo>>) =
        social(SocialAction.GET_FRIENDS(type), SocialType.FACEBOOK,
            SocialUserListReceiver("get_friends").apply { setListener(listener) })

    fun inviteFriends(type: InviteFriendsSocialType, listener: SocialListener<List<String>>) =
        social(SocialAction.INVITE_FRIENDS(type), SocialType.FACEBOOK,
            SocialIdListReceiver("invite_friends").apply { setListener(listener) })

    /**
     * The profile comes from whichever platform the caller names.
     */
    fun getProfile(socialType: SocialType, listener: SocialListener<SocialUserInfo>) =
        social(SocialAction.GET_PROFILE, socialType, SocialUserReceiver("get_profile").apply { setListener(listener) })

    /** Whether the boot config and the user's account allow linking the account to a secure channel. */
    fun isLinkingEnabled(): Boolean = configLazy.get().isSecureAcnEnabled()

    fun checkUserBindingAccount(listener: CheckUserBindingAccountListener) {
        // A non-guest login counts as bound, and so does a guest whose map flag is set; with no
        // logged-in user the answer is false.
        val bound = userInfo?.let { it.loginType != vng.com.sdk.internal.core.enums.LoginType.GUEST || it.map } ?: false
        // The listener is called from a coroutine on the main scope rather than directly from this
        // call.
        mainScope.launch { UserBindingNotifier(listener, bound).run() }
    }

    fun checkQuickLoginAsGuestVisibility(listener: CheckVisibilityQuickLoginAsGuestListener) {
        // Read from the stored user config, not from the logged-in user.
        val visible = userConfig.getConfig2().hasGuestLogin()
        mainScope.launch { QuickLoginVisibilityNotifier(listener, visible).run() }
    }

    fun setSecureAccountListener(listener: SecureAccountListener) = openScreen(
        EmptyFragment::class.java,
        SecureAccountReceiver("event_linking_account").apply { setListener(listener) },
    ) { putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.LinkingAccountAction) }

    fun requestPermissions(permissions: ArrayList<String>, listener: RequestPermissionListener) {
        val receiver = object : CallbackReceiver<BroadcastEvent<Pair<Boolean, Boolean>>>("permissions_result") {
            override fun handleData(context: Context, data: BroadcastEvent<Pair<Boolean, Boolean>>) {
                // Only the first value of the pair is reported; a missing value counts as not
                // granted.
                listener.onResult(data.value?.first ?: false)
            }
        }
        openScreen(PermissionFragment2::class.java, receiver) {
            putStringArray(ParamKeys.PERMISSIONS, permissions.toTypedArray())
            // startGame opens the same screen without this flag and with openApp set.
            putBoolean(ParamKeys.CHECK_GAME_REQUEST_PERMISSION, true)
        }
    }

    /** Shows Play's in-app review; without the Play Store the library refuses, and the refusal is logged. */
    fun requestAppReview() {
        // Without a tracked activity nothing is shown and nothing is logged.
        val activity = activityTracker.getTopActivity() ?: return
        val manager = ReviewManagerFactory.create(activity)
        // The review flow is requested first and launched only with the info it returns; a failure
        // is only logged, and the caller hears nothing either way.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
            else SdkLogger.warn(SdkLogger.LogType.core, "In-app review not available: ${task.exception?.message}")
        }
    }

    /** Opens the user's notification page; with no user logged in there is no link, and [listener] hears why. */
    fun showUserNotifications(info: UserNotificationInfo, listener: UserNotificationListener) = info.getLink { url ->
        if (url.isEmpty()) listener.onError(Error(R.string.needLoginToUseFeatureMessage.getResourceString()))
        else showPage(url, UserNotificationAdapter(listener))
    }

    fun showWebView(url: String?, listener: ShowPageListener) = showPage(url, listener)

    /**
     * With no listener no handler is registered, so the page's result broadcast reaches nothing
     * here.
     */
    fun showPage(url: String?, listener: ShowPageListener?) = openScreen(
        WebViewFragment::class.java,
        listener?.let { ShowPageResultHandler("show_page").apply { showPageListener = it } },
    ) { putString(ParamKeys.URL, url) }

    /**
     * At most one button is kept: each answer removes the previous one before a new one is built.
     */
    private var eventButton: EventButtonLayout? = null

    /** Loads the event button's entries and shows the floating button over [activity]; with none to show it hides. */
    fun showEventButton(activity: Activity, position: EventButtonPosition?) {
        // Runs when EmptyFragment answers with the event button data; removeSplashView comes first
        // so a second call never leaves two buttons on screen.
        val receiver = EventButtonReceiver("event_button") { data ->
            removeSplashView()
            // Nothing is shown when the button is off or none of its entries is shown; the old
            // button stays removed.
            if (!data.show || data.children.none { it.show }) return@EventButtonReceiver
            // The button's material views need the SDK's theme, which the game's screen may not have.
            eventButton = EventButtonLayout(android.view.ContextThemeWrapper(activity, R.style.SDKMainTheme)).apply {
                setData(data)
                // Its own window over the game, which the button moves: where the game asks, else where the boot config says.
                val wm = activity.windowManager
                // The -2 sizes are WRAP_CONTENT; not focusable so keys and focus stay with the
                // game, and translucent so the game shows around the button.
                val params = WindowManager.LayoutParams(-2, -2, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply { gravity = Gravity.TOP or Gravity.START }
                wm.addView(this, params)
                // The floating button is given the window manager and params so it can move its
                // own window later.
                binding.floatingButton.attachWindow(wm, params, this)
                (position ?: gameConfig.getConfig2().bootInfo?.defaultPosition)?.let {
                    // 1 to 8 run clockwise from the top-left corner: x and y as parts of the free width and height.
                    val size = resources.getDimensionPixelSize(R.dimen.sdk_vng_event_button)
                    // The ordinal picks a factor of 0, 1 or 2 for each axis, and the free space
                    // times the factor over 2 gives the start, middle or end; for ordinal 3 with
                    // alternateLayoutType 1080 and size 120, x is 960 * 2 / 2 = 960 and y is half
                    // of layoutTypeForRotation minus 120.
                    val x = (wm.alternateLayoutType - size) * intArrayOf(0, 1, 2, 2, 2, 1, 0, 0)[it.ordinal] / 2
                    binding.floatingButton.moveTo(x, (wm.layoutTypeForRotation - size) * intArrayOf(0, 0, 0, 1, 2, 2, 2, 1)[it.ordinal] / 2, false)
                }
            }
        }
        openScreen(EmptyFragment::class.java, receiver) {
            putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.EventButtonAction)
        }
    }

    /** Takes the event button off the screen. */
    fun removeSplashView() {
        // The window manager comes from the button's own context; with no button nothing happens,
        // and the field is cleared either way.
        eventButton?.let { (it.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewSafely(it) }
        eventButton = null
    }

    /** The game's remote values from Firebase Remote Config, fetched and activated; a failed fetch goes to onFail. */
    fun fetchRemoteConfig(listener: RemoteConfigListener) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Every value is handed over as a string, whatever its type; the failure message is empty
        // when the task carries no exception message.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) listener.onComplete(remoteConfig.all.mapValues { it.value.asString() })
            else listener.onFail(task.exception?.message.orEmpty())
        }
    }

    fun translate(translationInfo: TranslationInfo, listener: TranslateListener) = openScreen(
        EmptyFragment::class.java,
        TranslateResultHandler("event_translate").apply { translateListener = listener },
    ) { putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.TranslateAction(translationInfo)) }

    fun setCleverTapInAppNotificationButtonListener(listener: CleverTapInAppNotificationButtonListener) {
        // Unless the shared listener is an InAppButtonListenerBridge, the call returns without
        // doing anything.
        val bridge = CleverTapInAppNotificationButtonListener.listener as? InAppButtonListenerBridge ?: return
        bridge.listener = listener
        // Without a default CleverTap instance the bridge keeps the new listener but is not
        // attached.
        CleverTapAPI.getDefaultInstance(contextSDK)?.setInAppNotificationButtonListener(bridge)
    }

    fun openEmptyActivity() = openScreen(EmptyFragment::class.java) {
        putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.IronSourceInitAdQuality)
    }

    // One receiver for IronSource and one handler for Meta ads, kept registered for the ads' later events:
    // a later call replaces the listener of its kind.
    private val ironSourceRewardReceiver = IronSourceRewardReceiver("init_iron_source")
    private val adsEventHandler = AdsEventHandler("meta_audience_network")

    /**
     * The shared receiver gets both callbacks before openScreen registers it; a second call
     * replaces them.
     */
    fun initIronSource(listener: PassLevelPlayRewardedVideoListener, callback: PassInitIronSourceCallback) =
        openScreen(EmptyFragment::class.java, ironSourceRewardReceiver.apply {
            setRewardedVideoListener(listener)
            setInitCallback(callback)
        }) { putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.InitIronSourceAction) }

    /**
     * This call and showVideoAds send their action to EmptyFragment with no receiver, so their
     * outcome is not reported to the caller.
     */
    fun setIronSourceAdapter(adapters: ArrayList<IronAdapter>) = openScreen(EmptyFragment::class.java) {
        putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.IronSourceSetAdapter(adapters))
    }

    fun showVideoAds(rewardVideo: RewardVideo) = openScreen(EmptyFragment::class.java) {
        putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.IronSourceShowRewardVideo(rewardVideo))
    }

    fun validateIronSource() {
        // Needs a tracked activity; with none the check is skipped.
        activityTracker.getTopActivity()?.let { com.ironsource.mediationsdk.integration.IntegrationHelper.validateIntegration(it) }
    }

    private fun metaAds(action: EmptyAction, handler: AdsEventHandler) =
        openScreen(EmptyFragment::class.java, handler) { putParcelable(ParamKeys.EMPTY_ACTION, action) }

    /**
     * Only the listener field of this ad kind is replaced; the other two keep what earlier calls
     * set.
     */
    fun showInterstitial(placementId: String, listener: VGSDKMetaAdsInterstitialListener) = metaAds(
        EmptyAction.MetaAudienceNetworkShowInterstitial(placementId),
        adsEventHandler.apply { interstitialListener = listener },
    )

    fun showRewardedInterstitial(
        placementId: String, userId: String, currency: String, listener: VGSDKMetaAdsRewardedInterstitialListener,
    ) = metaAds(
        EmptyAction.MetaAudienceNetworkShowRewardedInterstitial(placementId, userId, currency),
        adsEventHandler.apply { rewardedInterstitialListener = listener },
    )

    fun showRewardedVideo(
        placementId: String, userId: String, currency: String, listener: VGSDKMetaAdsRewardedVideoListener,
    ) = metaAds(
        EmptyAction.MetaAudienceNetworkShowRewardedVideo(placementId, userId, currency),
        adsEventHandler.apply { rewardedVideoListener = listener },
    )

    private val supportCenterHandler = SupportCenterHandler("support_center")

    /**
     * Opens AIHelp's support center for the user; its session's end and the links the player
     * follows in it come back to [listener], as does a refusal (EmptyFragment's).
     */
    fun openAIHelpSupportCenter(info: VGSDKSupportInfo, listener: VGSDKSupportCenterListener) {
        val bus = BroadcastHelper.getInstance(contextSDK)
        // Each call replaces the listener on the one shared handler.
        supportCenterHandler.supportCenterListener = listener
        // Both AIHelp callbacks reach the handler through the broadcast bus on support_center: an
        // empty event when the session closes, and a map with the url when a link is clicked.
        AIHelpSupport.setOnAIHelpSessionCloseCallback { bus.send(BroadcastEvent<Any>(), "support_center") }
        AIHelpSupport.setOnSpecificUrlClickedCallback { url -> bus.send(BroadcastEvent(mapOf("url" to url)), "support_center") }
        // Two EmptyFragment screens start in turn: the first sets the AIHelp user and registers
        // the handler, the second sets the API config with no receiver.
        openScreen(EmptyFragment::class.java, supportCenterHandler) {
            putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.SetAIHelpUserAction(info.userInfo))
        }
        openScreen(EmptyFragment::class.java) {
            putParcelable(ParamKeys.EMPTY_ACTION, EmptyAction.SetAIHelpApiConfig(info.apiConfig))
        }
    }

    /**
     * The binder's own apply takes the listener and does the wiring; its result is returned.
     */
    fun <Listener : VGSDKAppInboxListener<*, *>> openAppInbox(
        provider: vng.com.sdk.internal.core.data.models.AppInboxBinder<*, Listener>, listener: Listener,
    ) = provider.apply(listener)

    fun setInAppMessageDeepLinkListener(listener: VGSDKInAppMessageDeepLinkListener?) {
        inAppMessageDeepLinkListener = listener
    }

    /**
     * A null parameter map is sent as an empty one.
     */
    fun logAdRevenue(
        monetizationNetwork: String, mediationNetwork: MediationNetwork, currency: Currency,
        revenue: Double, additionalParameters: Map<String, String>?,
    ) = analytics.trackAdRevenue(monetizationNetwork, mediationNetwork, currency, revenue, additionalParameters.orEmpty())

    fun sendSocketMessage(socketMode: SocketMode, jsonObject: JSONObject?) =
        analytics.sendSocketMessage(socketMode, jsonObject)

    /** Closes the analytics sockets; they open again with the next event. */
    fun resetSession() = analytics.disconnect()

    // The analytics calls of PASS: each event goes to the trackers its name belongs to.
    private fun log(eventName: String, params: HashMap<String, Any?>?, vararg types: TrackingType) =
        analytics.logCustomEventParams(eventName, params, *types)

    /**
     * The bundle form sends to one tracker type only.
     */
    private fun log(eventName: String, bundle: Bundle?, type: TrackingType) =
        analytics.logCustomEvent(eventName, bundle, arrayOf(type))

    /**
     * The role and server keys are put first; a later pair with the same key replaces them.
     */
    private fun roleParams(roleId: String?, serverId: String?, vararg more: Pair<String, Any?>) =
        hashMapOf<String, Any?>(ParamKeys.ROLE_ID to roleId, ParamKeys.SERVER_ID to serverId, *more)

    /**
     * A null map becomes an empty one, so the tracker always receives a map.
     */
    fun trackEvent(eventName: String, params: HashMap<String, Any?>?, vararg types: TrackingType) =
        analytics.trackEventWithLastEvent(eventName, params ?: hashMapOf(), *types)

    /**
     * Each of these routes the event to one tracker through log; a null map is passed on as null.
     */
    fun trackAppsFlyerEvent(eventName: String, params: HashMap<String, Any?>?) = log(eventName, params, TrackingType.APPSFLYER())
    fun trackClevertapEvent(eventName: String, params: HashMap<String, Any?>?) = log(eventName, params, TrackingType.CLEVERTAP())
    fun trackThinkingDataEvent(eventName: String, params: HashMap<String, Any?>?) = log(eventName, params, TrackingType.THINKING_DATA())
    fun trackFacebookEvent(eventName: String, bundle: Bundle) = log(eventName, bundle, TrackingType.FACEBOOK())
    fun logFirebaseEvent(eventName: String, bundle: Bundle) = log(eventName, bundle, TrackingType.FIREBASE())

    fun trackCdnDownloadStart(params: HashMap<String, Any?>?, vararg types: TrackingType) =
        analytics.logEventWithParams(SdkEnums.EventName.SDK_CDN_DOWNLOAD_START, params, *types)
    fun trackCdnDownloadComplete(params: HashMap<String, Any?>?, vararg types: TrackingType) =
        analytics.logEventWithParams(SdkEnums.EventName.SDK_CDN_DOWNLOAD_COMPLETE, params, *types)
    fun trackResourceExtractStart(params: HashMap<String, Any?>?, vararg types: TrackingType) =
        analytics.logEventWithParams(SdkEnums.EventName.SDK_RESOURCE_EXTRACT_START, params, *types)
    fun trackResourceStats(params: HashMap<String, Any?>?, vararg types: TrackingType) =
        analytics.logEventWithParams(SdkEnums.EventName.SDK_RESOURCE_EXTRACT_COMPLETE, params, *types)

    /**
     * These send the standard Firebase event names to Facebook or to Firebase as the method name
     * says; logLevelUp and logLogin go to Facebook.
     */
    fun logFacebookEarnVirtualCurrency(bundle: Bundle) = log(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundle, TrackingType.FACEBOOK())
    fun logFirebaseEarnVirtualCurrency(bundle: Bundle) = log(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundle, TrackingType.FIREBASE())
    fun logFacebookSpendVirtualCurrency(bundle: Bundle) = log(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle, TrackingType.FACEBOOK())
    fun logFirebaseSpendVirtualCurrency(bundle: Bundle) = log(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle, TrackingType.FIREBASE())
    fun logFacebookJoinGroup(bundle: Bundle) = log(FirebaseAnalytics.Event.JOIN_GROUP, bundle, TrackingType.FACEBOOK())
    fun logFirebaseJoinGroup(bundle: Bundle) = log(FirebaseAnalytics.Event.JOIN_GROUP, bundle, TrackingType.FIREBASE())
    fun logFacebookTutorialBegin(bundle: Bundle) = log(FirebaseAnalytics.Event.TUTORIAL_BEGIN, bundle, TrackingType.FACEBOOK())
    fun logFirebaseTutorialBegin(bundle: Bundle) = log(FirebaseAnalytics.Event.TUTORIAL_BEGIN, bundle, TrackingType.FIREBASE())
    fun logFacebookTutorialComplete(bundle: Bundle) = log(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle, TrackingType.FACEBOOK())
    fun logFirebaseTutorialComplete(bundle: Bundle) = log(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle, TrackingType.FIREBASE())
    fun logLevelUp(bundle: Bundle) = log(FirebaseAnalytics.Event.LEVEL_UP, bundle, TrackingType.FACEBOOK())
    fun logFirebaseLevelUp(bundle: Bundle) = log(FirebaseAnalytics.Event.LEVEL_UP, bundle, TrackingType.FIREBASE())
    fun logLogin(bundle: Bundle) = log(FirebaseAnalytics.Event.LOGIN, bundle, TrackingType.FACEBOOK())
    fun logFirebaseLogin(bundle: Bundle) = log(FirebaseAnalytics.Event.LOGIN, bundle, TrackingType.FIREBASE())

    /**
     * The level goes with the role and server ids.
     */
    fun logLevelAchieved(roleId: String?, serverId: String?, level: String?) = log(
        AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL,
        roleParams(roleId, serverId, AppEventsConstants.EVENT_PARAM_LEVEL to level), TrackingType.FACEBOOK(),
    )

    fun logAchievementUnlocked(roleId: String?, serverId: String?, description: String?) = log(
        AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT,
        roleParams(roleId, serverId, AppEventsConstants.EVENT_PARAM_DESCRIPTION to description), TrackingType.FACEBOOK(),
    )

    /**
     * profileId and destination fill the role and server keys.
     */
    fun logSpentCredits(profileId: String?, destination: String?, productId: String?, productType: String?) = log(
        AppEventsConstants.EVENT_NAME_SPENT_CREDITS,
        roleParams(profileId, destination, AppEventsConstants.EVENT_PARAM_CONTENT_ID to productId,
            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to productType), TrackingType.FACEBOOK(),
    )

    fun logRegistration(loginChannel: String, userId: String) = log(
        AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
        hashMapOf(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD to loginChannel, ParamKeys.USER_ID to userId),
        TrackingType.FACEBOOK(),
    )

    /**
     * The success flag is the string 1 or 0.
     */
    fun logTutorialCompletion(roleId: String?, serverId: String?, isCompleted: Boolean) = log(
        AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL,
        roleParams(roleId, serverId, AppEventsConstants.EVENT_PARAM_SUCCESS to if (isCompleted) "1" else "0"),
        TrackingType.FACEBOOK(),
    )

    /**
     * The price is passed beside the bundle, not in it.
     */
    fun logInitiatedCheckout(itemId: String?, price: Double, currency: String?) = analytics.trackInitiatedCheckout(
        Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemId)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        }, price,
    )

    /**
     * A null currency is sent as an empty string, and only the item id goes in the bundle.
     */
    fun logPurchase(itemId: String?, price: Double, currency: String?) = analytics.trackPurchase(
        Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemId) }, price, currency.orEmpty(),
    )

    /** Hands a log record to the PASS log, which stores it and posts it to the log endpoint in batches. */
    fun sendLog(map: HashMap<String, String>) {
        // The map is copied into a HashMap<String, Any> and sent as a batch of one; collect()
        // drives the use case to its end on the background scope.
        scope.launch { passLogUseCaseLazy.get().execute(PassLogUseCaseParam(gameInfo, listOf(HashMap<String, Any>(map)))).collect() }
    }

    /**
     * A null profile becomes an empty map, and the second argument is always null from here.
     */
    fun trackClevertapUserLogin(profile: HashMap<String, Any?>?) = analytics.trackCleverTapProfile(profile ?: hashMapOf(), null)

    fun trackClevertapChargedEvent(chargeDetails: HashMap<String, Any?>, items: ArrayList<HashMap<String, Any?>>) =
        analytics.trackCharge(chargeDetails, items)

    fun trackScreen(screenName: String) = analytics.trackScreen(screenName)

    fun setProfile(profile: HashMap<String, Any?>) = analytics.updateProfile(profile)

    fun trackClevertapPushError(errorMessage: String, errorCode: Int) = analytics.trackError(errorMessage, errorCode)

    companion object {
        // Created with the companion object, before any graph exists; its injected members stay
        // unset until initialize runs.
        private val core = SdkCore()

        /** The SDK's one instance; its services exist once [initialize] has run. */
        @JvmStatic
        fun getInstance(): SdkCore = core

        /**
         * Starts the SDK for [context] (the startup initializer does this when the app starts);
         * later calls only run [callback].
         */
        @JvmStatic
        @JvmOverloads
        fun initialize(context: Context, sendInstallEvent: Boolean, callback: ((SdkCore) -> Unit)? = null): Any {
            core.start(context, sendInstallEvent, callback)
            // The instance comes back typed as Any.
            return core
        }

        /** PASS.init: starts the SDK, asks for [permissions] and reports to [listener]. */
        @JvmStatic
        fun init(context: Context, permissions: ArrayList<String>, listener: InitListener) {
            // init always asks for the install event and passes no callback.
            initialize(context, true)
            // startGame runs right after start returns, while the migration may still be going;
            // its fetches wait for the migration themselves.
            core.startGame(permissions, listener)
        }
    }
}
