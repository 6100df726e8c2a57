package vng.com.sdk

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import org.json.JSONException
import org.json.JSONObject
import java.util.Currency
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
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.core.enums.SocialFriendType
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
import vng.com.sdk.core.interfaces.VerifyRewardListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.socket.SocketMode

object PASS {

   /**
     * Initializes the SDK with the specified context, permissions, and listener.
     *
     * @param context The application context.
     * @param permissions A list of permissions required for initialization.
     * @param listener The listener to handle initialization events.
     */
    @JvmStatic
    fun init(context: Context, permissions: ArrayList<String>, listener: InitListener) {
        // Arguments go to SdkCore.init unchanged. permissions must be an ArrayList, not any List,
        // so Kotlin callers holding a List need toCollection(ArrayList()) or similar.
        SdkCore.init(context, permissions, listener)
    }


    /**
     * Quick login.
     *
     * @param listener The listener to handle login events.
     */
    @JvmStatic
    fun quickLogin(listener: LoginListener) {
        val instance = SdkCore.getInstance()
        // Quick login starts the core's openSocialLogin flow with this listener.
        instance.openSocialLogin(listener)
    }

    /**
     * Show the login screen.
     *
     * @param listener The listener to handle login events.
     */
    @JvmStatic
    fun showLogin(listener: LoginListener) {
        val instance = SdkCore.getInstance()
        // Forwards to the core's showLogin with the same listener.
        instance.showLogin(listener)
    }

    /**
     * Automatically logs in the user.
     *
     * @param listener The listener to handle login events.
     */
    @JvmStatic
    fun autoLogin(listener: LoginListener) {
        val instance = SdkCore.getInstance()
        // Auto login opens the core's login screen flow. No saved session is checked in this
        // method itself.
        instance.openLoginScreen(listener)
    }

    /**
     * Direct login with a specific social authentication procedure.
     *
     * @param socialType The type of social platform to authenticate with.
     * @param listener The listener to handle login events.
     */
    @JvmStatic
    fun directLogin(socialType: SocialType, listener: LoginListener) {
        val instance = SdkCore.getInstance()
        // The chosen SocialType is passed through as is. Supported types are decided by the core,
        // not filtered here.
        instance.loginSocial(socialType, listener)
    }

    /**
     * Log out from the SDK (To logout from the user).
     */
    @JvmStatic
    fun logout() {
        val instance = SdkCore.getInstance()
        // The logout call always passes false for the core's flag. Public callers have no way to
        // set it.
        instance.logout(false)
    }

    /**
     * Set dynamic user ID.
     *
     * @param userID The user ID to set.
     */
    @JvmStatic
    fun setDynamicUserId(userID: String) {
        val instance = SdkCore.getInstance()
        // The user ID is handed to the core's openUserScreen unchanged. No trimming or empty check
        // happens here.
        instance.openUserScreen(userID)
    }

    /**
     * Set whether the identifier is set manually.
     *
     * @param isManual True if the identifier is set manually.
     */
    @JvmStatic
    fun setIdentifierManual(isManual: Boolean) {
        val instance = SdkCore.getInstance()
        // The flag is stored by the core as given. Nothing in this file reads it back.
        instance.setIdentifierManual(isManual)
    }

    /**
     * Switch account.
     *
     * @param listener The listener to handle switch account events.
     */
    @JvmStatic
    fun switchAccount(listener: SwitchAccountListener) {
        val instance = SdkCore.getInstance()
        instance.switchAccount(listener)
    }

    /**
     * Manage the current user's account.
     *
     * @param listener The listener to handle account management events.
     */
    @JvmStatic
    fun manageAccount(listener: ManageAccountListener) {
        val instance = SdkCore.getInstance()
        // Named argument so the listener binds to the core parameter called listener whatever its
        // position.
        instance.manageAccount(listener = listener)
    }

    /**
     * Set role with a role ID and role name.
     *
     * @param roleID The ID of the role to set.
     * @param roleName The name of the role to set.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    /**
     * Role setting is recorded through the core's trackLogin with roleID first and roleName
     * second.
     */
    @JvmStatic
    fun setRole(roleID: String, roleName: String) {
        val instance = SdkCore.getInstance()
        instance.trackLogin(roleID, roleName)
    }

    /**
     * Show the Customer Support chat.
     *
     * @param info Information for the Customer Support chat.
     * @param supportListener Listener for Customer Support events.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed soon. Please consider using the equivalent function from the VGSDKSupport module instead for continued support and enhanced functionality.",
    )
    /**
     * Both the info and the listener go straight to openCustomerSupport.
     */
    @JvmStatic
    fun showCustomerSupport(
        info: CustomerSupportInfo,
        supportListener: CustomerSupportListener
    ) {
        val instance = SdkCore.getInstance()
        instance.openCustomerSupport(info, supportListener)
    }

    /**
     * Perform payment.
     *
     * @param paymentInfo Information for the payment.
     * @param listener Listener for payment events.
     */
    @JvmStatic
    fun pay(paymentInfo: PaymentInfo, listener: PaymentListener) {
        val instance = SdkCore.getInstance()
        // Payment details are not validated here. The PaymentInfo object reaches startPayment as
        // built by the caller.
        instance.startPayment(paymentInfo, listener)
    }

    /**
     * Show the Quick Login form.
     *
     * @param listener Listener for login events.
     */
    @JvmStatic
    fun showQuickLoginForm(listener: LoginListener) {
        val instance = SdkCore.getInstance()
        instance.showQuickLoginForm(listener)
    }

    /**
     * Show the Quick Login channel form.
     *
     * @param listener Listener for login events.
     */
    @JvmStatic
    fun showQuickLoginChannelForm(listener: LoginListener) {
        val instance = SdkCore.getInstance()
        instance.showQuickLoginChannelForm(listener)
    }

    /**
     * Check if linking account is supported.
     *
     * @return True if linking account is supported; otherwise, false.
     */
    @JvmStatic
    fun linkingAccountEnabled(): Boolean {
        val instance = SdkCore.getInstance()
        // The answer comes from the core on every call and is not cached, so it can change between
        // calls.
        return instance.isLinkingEnabled()
    }

    /**
     * Check binding of the current account on the SDK platform.
     *
     * @param listener Listener for binding events.
     */
    @JvmStatic
    fun checkUserBindingAccount(listener: CheckUserBindingAccountListener) {
        val instance = SdkCore.getInstance()
        instance.checkUserBindingAccount(listener)
    }

    /**
     * Bind a new account to the current user.
     *
     * @param listener Listener for binding events.
     */
    @JvmStatic
    fun bindAccount(listener: BindAccountListener) {
        val instance = SdkCore.getInstance()
        instance.bindAccount(listener)
    }

    /**
     * Start linking the current account.
     *
     * @param secureAccountListener Listener for secure account events.
     */
    @JvmStatic
    fun linkingAccount(secureAccountListener: SecureAccountListener) {
        val instance = SdkCore.getInstance()
        // Only hands the listener to setSecureAccountListener. Nothing else happens in this
        // method.
        instance.setSecureAccountListener(secureAccountListener)
    }

    /**
     * Verify a reward.
     *
     * @param rewardInfo Information for the reward.
     * @param listener Listener for reward verification events.
     */
    @JvmStatic
    fun verifyReward(rewardInfo: RewardInfo, listener: VerifyRewardListener) {
        val instance = SdkCore.getInstance()
        instance.verifyReward(rewardInfo, listener)
    }

    /**
     * Share content to a specified social type.
     *
     * @param T The type of data to be shared.
     * @param shareType The type of social platform to share to.
     * @param listener Listener for social content sharing events.
     */
    @JvmStatic
    fun <T> shareToSocial(shareType: ShareType, listener: SocialListener<T>) {
        val instance = SdkCore.getInstance()
        // T is not checked here. The listener's type must match what the core delivers for the
        // given ShareType.
        instance.share(shareType, listener = listener)
    }


    @Deprecated("This function is deprecated. Use getFriendsSocial instead.", ReplaceWith("getFriendsSocial"))
    @JvmStatic
    fun getFriendsSocial(
        socialType: SocialType,
        listener: SocialListener<List<SocialUserInfo>>,
        offset: Int,
        count: Int,
        startIndex: Int,
        friendType: SocialFriendType?
    ) {
        // Both deprecated overloads share their names with the typed overloads. Java sees them as
        // separate static methods told apart only by parameter lists, so removing one leaves the
        // other callable.
        when (socialType) {
            SocialType.FACEBOOK -> {
                // The arguments are typed as GetFriendsSocialType, so this resolves to the
                // non-deprecated overload below and does not recurse into this method. For
                // example, offset 20 and count 10 become GetFriendsSocialType.Facebook(offset =
                // 20, count = 10).
                getFriendsSocial(
                    GetFriendsSocialType.Facebook(offset = offset, count = count),
                    listener = listener
                )
            }

            else -> {
                // Every social type other than FACEBOOK ends here. The listener gets onCancel and
                // the core is never reached, so callers on other platforms see a cancel rather
                // than an error.
                listener.onCancel()
            }
        }
    }

    @Deprecated("This function is deprecated. Use inviteFriends instead.", ReplaceWith("inviteFriends"))
    @JvmStatic
    fun inviteFriends(
        socialType: SocialType,
        friends: List<String>?,
        message: String?,
        friendType: SocialFriendType?,
        listener: SocialListener<List<String>>,
    ) {
        when (socialType) {
            SocialType.FACEBOOK -> {
                // Nulls are replaced before the typed call because the Facebook variant takes
                // non-null values. A call with message and friendType both null sends
                // Facebook(message = "", type = SocialFriendType.APP_NON_USERS).
                inviteFriends(
                    InviteFriendsSocialType.Facebook(
                        message = message ?: "",
                        friendType = friendType ?: SocialFriendType.APP_NON_USERS
                    ),
                    listener
                )
            }

            else -> {
                // Non-FACEBOOK types get onCancel here and never reach the core, the same as in
                // the deprecated getFriendsSocial.
                listener.onCancel()
            }
        }
    }

    /**
     * Get friends from a specified social type.
     *
     * @param getFriendsSocialType The type of friends to get.
     * @param listener Listener for social friend retrieval events.
     */
    @JvmStatic
    fun getFriendsSocial(
        getFriendsSocialType: GetFriendsSocialType,
        listener: SocialListener<List<SocialUserInfo>>
    ) {
        val instance = SdkCore.getInstance()
        // Named argument keeps the listener bound correctly if the core signature changes order.
        instance.getFriends(getFriendsSocialType, listener = listener)
    }

    /**
     * Invite friends from a specified social type.
     *
     * @param inviteFriendsSocialType The type of friends to invite.
     * @param listener Listener for social friend invitation events.
     */
    @JvmStatic
    fun inviteFriends(
        inviteFriendsSocialType: InviteFriendsSocialType,
        listener: SocialListener<List<String>>,
    ) {
        val instance = SdkCore.getInstance()
        // Forwards the typed invite request. Message and type defaults are applied only in the
        // deprecated overload above.
        instance.inviteFriends(inviteFriendsSocialType, listener = listener)
    }

    /**
     * Get the profile of a specified social type.
     *
     * @param socialType The type of social platform to get the profile from.
     * @param listener Listener for profile retrieval events.
     */
    @JvmStatic
    fun getProfileSocial(socialType: SocialType, listener: SocialListener<SocialUserInfo>) {
        val instance = SdkCore.getInstance()
        instance.getProfile(socialType, listener = listener)
    }

    /**
     * Retrieve the list of products.
     *
     * @param items The list of product IDs.
     * @param listener Listener for product list events.
     */
    @JvmStatic
    fun getProductList(items: List<String>, listener: ProductListListener) {
        val instance = SdkCore.getInstance()
        // The product ID list is forwarded as given. Empty lists and duplicates are not filtered
        // here.
        instance.getProductList(items, listener)
    }

    /**
     * Log a custom event of type appsflyer with an optional set of parameters.
     *
     * @param appsflyerEventType The type of appsflyer event.
     * @param params Optional set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun appsflyerCustomEvent(appsflyerEventType: String, params: HashMap<String, Any?>?) {
        val instance = SdkCore.getInstance()
        // Event type and params pass through unchanged, and params may be null.
        instance.trackAppsFlyerEvent(appsflyerEventType, params)
    }

    /**
     * Track a custom event with an optional set of parameters and TrackingType.
     *
     * @param eventName The name of the custom event.
     * @param params Optional set of custom parameters.
     * @param types The TrackingTypes for the event.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun customEvent(eventName: String, params: HashMap<String, Any?>?, vararg types: TrackingType) {
        val instance = SdkCore.getInstance()
        // The spread operator passes each TrackingType as its own vararg element rather than one
        // array element. Calling with no types forwards an empty array.
        instance.trackEvent(eventName, params, *types)
    }

    /**
     * Log a custom Facebook event with parameters.
     *
     * @param eventName The name of the custom Facebook event.
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookCustomEvent(eventName: String, bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.trackFacebookEvent(eventName, bundle)
    }

    /**
     * Log a custom CleverTap event with optional parameters.
     *
     * @param eventName The name of the custom CleverTap event.
     * @param params Optional set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cleverTapCustomEvent(eventName: String, params: HashMap<String, Any?>?) {
        val instance = SdkCore.getInstance()
        instance.trackClevertapEvent(eventName, params)
    }

    /**
     * Log a custom ThinkingData event with optional parameters.
     *
     * @param eventName The name of the custom ThinkingData event.
     * @param params Optional set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun thinkingDataCustomEvent(eventName: String, params: HashMap<String, Any?>?) {
        val instance = SdkCore.getInstance()
        instance.trackThinkingDataEvent(eventName, params)
    }

    /**
     * Log a custom Firebase event with parameters.
     *
     * @param eventName The name of the custom Firebase event.
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseCustomEvent(eventName: String, bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseEvent(eventName, bundle)
    }

    /**
     * resource downloading logging
     *
     * Track resource download start.
     *
     * @param params Optional dictionary of parameters to augment the event when sent through the server event(s).
     * @param trackingTypes Types of server event to send.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cdnDownloadStartTracking(
        params: HashMap<String, Any?>?,
        vararg trackingTypes: TrackingType
    ) {
        val instance = SdkCore.getInstance()
        // Spread keeps the caller's TrackingType values as separate varargs. With none given, the
        // core receives an empty array, and params may be null.
        instance.trackCdnDownloadStart(params, *trackingTypes)
    }

    /**
     * Track resource download complete event.
     *
     * @param params Optional dictionary of parameters to augment the event when sent through the server event(s).
     * @param trackingTypes Types of server event to send.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cdnDownloadCompleteTracking(
        params: HashMap<String, Any?>?,
        vararg trackingTypes: TrackingType
    ) {
        val instance = SdkCore.getInstance()
        // Same forwarding as the download-start tracker. A null params map and an empty
        // trackingTypes list both reach the core unchanged.
        instance.trackCdnDownloadComplete(params, *trackingTypes)
    }


    /**
     * resource extracting logging
     *
     * Track resource extract start.
     *
     * @param params Optional dictionary of parameters to augment the event when sent through the server event(s).
     * @param trackingTypes Types of server event to send.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun resourceExtractStartTracking(
        params: HashMap<String, Any?>?,
        vararg trackingTypes: TrackingType
    ) {
        val instance = SdkCore.getInstance()
        // Varargs are spread into the core call unchanged. Zero tracking types gives an empty
        // array.
        instance.trackResourceExtractStart(params, *trackingTypes)
    }


    /**
     * Track resource extract complete event.
     *
     * @param params Optional dictionary of parameters to augment the event when sent through the server event(s).
     * @param trackingTypes Types of server event to send.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun resourceExtractCompleteTracking(
        params: HashMap<String, Any?>?,
        vararg trackingTypes: TrackingType
    ) {
        val instance = SdkCore.getInstance()
        // The completion event is sent through the core's trackResourceStats call, with params and
        // the spread tracking types passed as given.
        instance.trackResourceStats(params, *trackingTypes)
    }

    /**
     * Log the Facebook event Earn Virtual Currency
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventEarnVirtualCurrency(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFacebookEarnVirtualCurrency(bundle)
    }

    /**
     * Log the Firebase event Earn Virtual Currency
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventEarnVirtualCurrency(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseEarnVirtualCurrency(bundle)
    }

    /**
     * Log the Facebook event Spend Virtual Currency
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventSpendVirtualCurrency(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFacebookSpendVirtualCurrency(bundle)
    }

    /**
     * Log the Firebase event Spend Virtual Currency
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventSpendVirtualCurrency(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseSpendVirtualCurrency(bundle)
    }

    /**
     * Log the Facebook event Join Group
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventJoinGroup(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFacebookJoinGroup(bundle)
    }

    /**
     * Log the Firebase event Join Group
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventJoinGroup(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseJoinGroup(bundle)
    }

    /**
     * Log the Facebook event Tutorial Begin
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventTutorialBegin(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFacebookTutorialBegin(bundle)
    }

    /**
     * Log the Firebase event Tutorial Begin
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventTutorialBegin(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseTutorialBegin(bundle)
    }

    /**
     * Log the Facebook event Tutorial Complete
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventTutorialComplete(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFacebookTutorialComplete(bundle)
    }

    /**
     * Log the Firebase event Tutorial Complete
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventTutorialComplete(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseTutorialComplete(bundle)
    }

    /**
     * Log the Facebook event Level Achieved
     *
     * @param roleId Optional identifier of the role.
     * @param serverId Optional identifier of the server.
     * @param level Optional String of the achieved level.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventAchievedLevel(
        roleId: String?,
        serverId: String?,
        level: String?
    ) {
        val instance = SdkCore.getInstance()
        instance.logLevelAchieved(roleId, serverId, level)
    }

    /**
     * Log the Facebook event Unlocked Achievement
     *
     * @param roleId Optional identifier of the role.
     * @param serverId Optional identifier of the server.
     * @param description Optional description of the achievement.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventUnlockedAchievement(
        roleId: String?,
        serverId: String?,
        description: String?
    ) {
        val instance = SdkCore.getInstance()
        instance.logAchievementUnlocked(roleId, serverId, description)
    }

    /**
     * Log the Facebook event Spent Credits
     *
     * @param roleId Optional identifier of the role.
     * @param serverId Optional identifier of the server.
     * @param itemId Optional identifier of the item which was spent money for.
     * @param itemType Optional type of the item which was spent money for.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventSpentCredits(
        roleId: String?,
        serverId: String?,
        itemId: String?,
        itemType: String?
    ) {
        val instance = SdkCore.getInstance()
        // Named arguments fix the mapping: roleId goes to profileId, serverId to destination,
        // itemId to productId and itemType to productType. If the core parameters are reordered,
        // values cannot silently swap. All four stay nullable and are forwarded unchanged.
        instance.logSpentCredits(
            profileId = roleId,
            destination = serverId,
            productId = itemId,
            productType = itemType
        )
    }


    /**
     * Log the Facebook event Completed Registration
     *
     * @param loginChannel The login channel used for the registration.
     * @param userId The ID of the registered user.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventCompletedRegistration(loginChannel: String, userId: String) {
        val instance = SdkCore.getInstance()
        instance.logRegistration(loginChannel, userId)
    }

    /**
     * Log the Completed Tutorial Facebook event
     *
     * @param roleId Optional identifier of the role.
     * @param serverId Optional identifier of the server.
     * @param isCompleted Whether the tutorial was completed.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventCompletedTutorial(
        roleId: String?,
        serverId: String?,
        isCompleted: Boolean
    ) {
        val instance = SdkCore.getInstance()
        instance.logTutorialCompletion(roleId, serverId, isCompleted)
    }

    /**
     * Log the Initiated Checkout Facebook event
     *
     * @param itemId Optional identifier of the item being checked out.
     * @param price The price of the item.
     * @param currency Optional currency of the price.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventInitiatedCheckout(
        itemId: String?,
        price: Double,
        currency: String?
    ) {
        val instance = SdkCore.getInstance()
        instance.logInitiatedCheckout(
            itemId,
            price,
            currency
        )
    }

    /**
     * Log the Facebook event Level Up
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventLevelUp(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logLevelUp(bundle)
    }

    /**
     * Log the Facebook event Login
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventLogin(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logLogin(bundle)
    }

    /**
     * Log the Purchased Facebook event
     *
     * @param itemId Optional identifier of the purchased item.
     * @param price The price of the purchased item.
     * @param currency Optional currency of the price.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun facebookEventPurchased(
        itemId: String?,
        price: Double,
        currency: String?
    ) {
        val instance = SdkCore.getInstance()
        instance.logPurchase(itemId, price, currency)
    }

    /**
     * Log the Level Up Firebase event
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventLevelUp(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseLevelUp(bundle)
    }

    /**
     * Log the Login Firebase event
     *
     * @param bundle Set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun firebaseEventLogin(bundle: Bundle) {
        val instance = SdkCore.getInstance()
        instance.logFirebaseLogin(bundle)
    }

    /**
     * Send a log message with parameters.
     *
     * @param map Set of log parameters.
     */
    @Throws(JSONException::class)
    @JvmStatic
    fun sendLog(map: HashMap<String, String>) {
        // Kotlin has no checked exceptions. The @Throws annotation above makes Java callers
        // declare or catch JSONException for this call.
        val instance = SdkCore.getInstance()
        instance.sendLog(map)
    }

    /**
     * Send a DP-SDK log over the socket.
     *
     * @param socketMode The socket mode of the log.
     * @param jsonObject Optional JSON object with additional parameters.
     */
    @JvmStatic
    fun sendLogDPSDK(socketMode: SocketMode, jsonObject: JSONObject?) {
        val instance = SdkCore.getInstance()
        // A null jsonObject is forwarded as null. No empty object is substituted here.
        instance.sendSocketMessage(socketMode, jsonObject)
    }

    /**
     * Stop the socket connection.
     */
    @JvmStatic
    fun stopSocket() {
        val instance = SdkCore.getInstance()
        // Stopping the socket goes through the core's resetSession. Nothing here touches the
        // socket directly.
        instance.resetSession()
    }

    /**
     * Record a CleverTap user login.
     *
     * @param profile Optional set of custom parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cleverTapOnUserLogin(profile: HashMap<String, Any?>?) {
        val instance = SdkCore.getInstance()
        instance.trackClevertapUserLogin(profile)
    }

    /**
     * Report a charged event with details and items.
     *
     * @param chargeDetails Dictionary of charge details.
     * @param items Array of charged items.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cleverTapPushChargedEvent(
        chargeDetails: HashMap<String, Any?>,
        items: ArrayList<HashMap<String, Any?>>,
    ) {
        val instance = SdkCore.getInstance()
        // chargeDetails and items are forwarded as the same mutable maps and list the caller
        // passed. This method makes no copy.
        instance.trackClevertapChargedEvent(chargeDetails, items)
    }

    /**
     * Record a screen view with a custom screen name.
     *
     * @param screenName The name of the screen view.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cleverTapRecordScreen(screenName: String) {
        val instance = SdkCore.getInstance()
        instance.trackScreen(screenName)
    }

    /**
     * Set CleverTap user profile attributes.
     *
     * @param profile Set of profile attributes.
     */
    @JvmStatic
    fun cleverTapPushProfile(profile: HashMap<String, Any?>) {
        val instance = SdkCore.getInstance()
        instance.setProfile(profile)
    }

    /**
     * Log an error with details and message.
     *
     * @param errorMessage The error message.
     * @param errorCode The error code.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun cleverTapPushError(errorMessage: String, errorCode: Int) {
        val instance = SdkCore.getInstance()
        // Message and code are passed through in that order.
        instance.trackClevertapPushError(errorMessage, errorCode)
    }

    /**
     * Initialize ad quality.
     */
    @JvmStatic
    fun initAdQuality() {
        val instance = SdkCore.getInstance()
        // Ad quality setup is started through the core's openEmptyActivity.
        instance.openEmptyActivity()
    }

    /**
     * Initialize IronSource.
     */
    @JvmStatic
    fun initIronSource(
        passLevelPlayRewardedVideoListener: PassLevelPlayRewardedVideoListener,
        passInitIronSourceCallback: PassInitIronSourceCallback
    ) {
        val instance = SdkCore.getInstance()
        // Both callbacks are handed to the core in one call, so the rewarded-video listener is
        // registered together with initialization.
        instance.initIronSource(
            passLevelPlayRewardedVideoListener,
            passInitIronSourceCallback
        )
    }

    /**
     * Set the IronSource adapters.
     *
     * @param ironAdapters The adapters to use.
     */
    @JvmStatic
    fun setIronSourceAdapter(ironAdapters: ArrayList<IronAdapter>) {
        val instance = SdkCore.getInstance()
        // The adapter list must be an ArrayList and is forwarded unchanged.
        instance.setIronSourceAdapter(ironAdapters)
    }

    /**
     * Show rewarded video ads.
     *
     * @param rewardVideo Details of the reward video.
     */
    @JvmStatic
    fun showVideoAds(rewardVideo: RewardVideo) {
        val instance = SdkCore.getInstance()
        instance.showVideoAds(rewardVideo)
    }

    /**
     * Validate the integration of IronSource.
     */
    @JvmStatic
    fun validateIntegration() {
        val instance = SdkCore.getInstance()
        instance.validateIronSource()
    }

    /**
     * Log ad revenue data for analytics purposes.
     *
     * @param monetizationNetwork The name of the monetization network (e.g., AppLovinMax, IronSource).
     * @param mediationNetwork The mediation network used (e.g., IRONSOURCE).
     * @param eventRevenueCurrency The currency in which the ad revenue is recorded.
     * @param eventRevenue The amount of revenue generated from the ad.
     * @param nonMandatory Key-value pairs for additional parameters.
     */
    @Deprecated(
        message = "This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.",
    )
    @JvmStatic
    fun logAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>
    ) {
        val instance = SdkCore.getInstance()
        // eventRevenueCurrency is a java.util.Currency, so an unknown currency code fails when the
        // caller builds it, before this call. MediationNetwork comes from the AppsFlyer ad revenue
        // library.
        instance.logAdRevenue(
            monetizationNetwork,
            mediationNetwork,
            eventRevenueCurrency,
            eventRevenue,
            nonMandatory
        )
    }

    /**
     * Get the country.
     *
     * @return The country.
     */
    @JvmStatic
    fun getCountry(): String {
        val instance = SdkCore.getInstance()
        // Returns whatever string the core's getPublicIp gives, unchanged. No lookup or formatting
        // happens here.
        return instance.getPublicIp()
    }

    /**
     * Get the country code.
     *
     * @return The country code.
     */
    @JvmStatic
    fun getCountryCode(): String {
        val instance = SdkCore.getInstance()
        // Returns the core's getPublicIpv6 result as is.
        return instance.getPublicIpv6()
    }

    /**
     * Get the device ID.
     *
     * @return The device ID.
     */
    @JvmStatic
    fun getDeviceID(): String {
        val instance = SdkCore.getInstance()
        // Pass-through of the core's getDeviceId.
        return instance.getDeviceId()
    }

    /**
     * Get the SDK version.
     *
     * @return The SDK version.
     */
    @JvmStatic
    fun getSDKVersion(): String {
        val instance = SdkCore.getInstance()
        // The version string is the core's label, returned unchanged.
        return instance.label
    }

    /**
     * Get the current language in use.
     *
     * @return The current language.
     */
    @JvmStatic
    fun getLanguage(): String {
        val instance = SdkCore.getInstance()
        // The returned string is the core's language, with no transformation here.
        return instance.language
    }

    /**
     * Set the user game data.
     *
     * @param serverId The server ID.
     * @param roleId The role ID.
     */
    @JvmStatic
    fun setUserGame(serverId: String?, roleId: String?) {
        val instance = SdkCore.getInstance()
        // The order here is serverId first, then roleId. The event helpers above take roleId
        // before serverId, so the two orders must not be confused when editing call sites. Both
        // values may be null and are passed through as given.
        instance.updateUserConfig(serverId, roleId)
    }

    /**
     * Set the CleverTap in-app notification button listener.
     *
     * @param listener The listener to handle button clicks.
     */
    @JvmStatic
    fun setCleverTapInAppNotificationButtonListener(listener: CleverTapInAppNotificationButtonListener) {
        val instance = SdkCore.getInstance()
        instance.setCleverTapInAppNotificationButtonListener(listener)
    }

    /**
     * Get the current user's information.
     *
     * @return The current user's information.
     */
    @JvmStatic
    fun getCurrentUserInfo(): UserInfo? {
        val instance = SdkCore.getInstance()
        // The UserInfo object comes straight from the core on each call.
        return instance.userInfo
    }

    /**
     * Get user game information.
     *
     * @return User game information.
     */
    @JvmStatic
    fun getUserGame(): GameUser {
        val instance = SdkCore.getInstance()
        // The GameUser comes from the core. This method does not combine it with setUserGame
        // values itself.
        return instance.getGameUser()
    }

    /**
     * Check the visibility of the quick login as a guest button.
     *
     * @param listener Listener for visibility events.
     */
    @JvmStatic
    fun checkVisibilityQuickLoginAsGuestButton(listener: CheckVisibilityQuickLoginAsGuestListener) {
        val instance = SdkCore.getInstance()
        instance.checkQuickLoginAsGuestVisibility(listener)
    }

    /**
     * Quick login playing as a guest.
     *
     * @param listener Listener for login events.
     */
    @JvmStatic
    fun quickLoginPlayAsGuest(listener: LoginListener) {
        val instance = SdkCore.getInstance()
        // Guest play goes through the core's openLogin flow with the given listener.
        instance.openLogin(listener)
    }

    /**
     * Request permissions.
     *
     * @param permissions List of permissions to request.
     * @param listener Listener for permission events.
     */
    @JvmStatic
    fun requestPermission(permissions: ArrayList<String>, listener: RequestPermissionListener) {
        val instance = SdkCore.getInstance()
        // Permissions list is forwarded unchanged. An empty list still reaches the core.
        instance.requestPermissions(permissions, listener)
    }

    /**
     * Show the in-app rating popup.
     */
    @JvmStatic
    fun rating() {
        val instance = SdkCore.getInstance()
        // The rating popup is requested through the core's requestAppReview.
        instance.requestAppReview()
    }

    /**
     * Show user notifications.
     *
     * @param info Information for the user notification.
     * @param userNotificationListener Listener for user notification events.
     */
    @JvmStatic
    fun showUserNotification(
        info: UserNotificationInfo,
        userNotificationListener: UserNotificationListener
    ) {
        val instance = SdkCore.getInstance()
        instance.showUserNotifications(info, userNotificationListener)
    }

    /**
     * Validate and check if the user has a reward.
     *
     * @param listener Listener for reward events.
     */
    @JvmStatic
    fun checkItemReward(listener: CheckHasRewardListener) {
        val instance = SdkCore.getInstance()
        instance.checkHasReward(listener)
    }

    /**
     * Show the event button with a specified position.
     *
     * @param activity The activity to host the button.
     * @param position The position to display the button.
     */
    @JvmStatic
    fun showEventButton(activity: Activity, position: EventButtonPosition?) {
        val instance = SdkCore.getInstance()
        // A null position is forwarded as null. No default position is chosen here.
        instance.showEventButton(activity, position)
    }

    /**
     * Hide the event button.
     */
    @JvmStatic
    fun hideEventButton() {
        val instance = SdkCore.getInstance()
        // Hiding the button is done through the core's removeSplashView.
        instance.removeSplashView()
    }

    /**
     * Fetches remote App configuration values.
     *
     * @param listener Listener for configuration events.
     */
    @JvmStatic
    fun fetchConfig(listener: RemoteConfigListener) {
        val instance = SdkCore.getInstance()
        instance.fetchRemoteConfig(listener)
    }

    /**
     * Translate text to a specified language.
     *
     * @param text The text to be translated.
     * @param language The target language.
     * @param translateListener Listener for translation events.
     */
    @JvmStatic
    fun translate(text: String, language: String, translateListener: TranslateListener) {
        // Text and target language are wrapped in one TranslationInfo before reaching the core.
        // Neither is checked for emptiness here.
        val translateInfo = TranslationInfo(text = text, language = language)
        val instance = SdkCore.getInstance()
        instance.translate(translateInfo, translateListener)
    }

    /**
     * Display the webview service to load a URL with a callback listener.
     *
     * @param url The URL to be loaded.
     * @param pageListener Listener for loading the WebView service.
     */
    @JvmStatic
    fun showWebView(url: String?, pageListener: ShowPageListener) {
        val instance = SdkCore.getInstance()
        // A null url is forwarded unchanged. This method does not check it before the core loads
        // it.
        instance.showWebView(url, pageListener)
    }

    /**
     * Display a page for the URL with a callback listener.
     *
     * @param url The URL to be loaded.
     * @param pageListener Listener for loading the page.
     */
    @JvmStatic
    fun showPage(url: String?, pageListener: ShowPageListener) {
        val instance = SdkCore.getInstance()
        // Same as showWebView: url may be null and goes to the core's showPage as given.
        instance.showPage(url, pageListener)
    }

}
