/*
 * Base for social login providers: callers enter through action or actionWithFragment, which
 * record the action, login mode and activity, show loading, wrap the current callback in a
 * SocialCallbackDispatcher and run the hook for that action. A login reads the stored user config:
 * a stored user for this login type updates the session, unless the quick login is binding an
 * account; otherwise a create-user flow is tracked and onResume runs. The dispatcher hides loading
 * on the main thread, reports login failure, cancel and loaded user info to analytics, then
 * forwards to the wrapped listener. The injected fields must be set before action runs, since it
 * reads logFlowRUID right away.
 */
package vng.com.sdk.internal.core.social

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.runOnMainThread
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.platform.PlatformBridge
import vng.com.sdk.internal.core.social.interfaces.SocialCallback
import vng.com.sdk.internal.core.social.interfaces.SocialHost
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Subclasses supply the social type, the tracking steps, isLoginRequired and onUserInfo, and may
 * override the per-action hooks, which do nothing by default.
 */
abstract class SocialLoginBase(
    override var social: Social? = null,
    override var callback: SocialCallback? = null
) : SocialHost {

    /**
     * Set by actionWithFragment and read by setLoginViewVisible to reach the LoginFragment.
     */
    var fragment: Fragment? = null
    /**
     * Set on every action and passed to the dispatcher, which uses it to hide loading.
     */
    var activity: FragmentActivity? = null

    var socialAction: SocialAction = SocialAction.NOTHING
    @Inject
    lateinit var logFlowRUID: LoginSessionManager
    @Inject
    lateinit var iPlatform: PlatformBridge
    /**
     * Refreshed on every action from the session manager, falling back to ShowLoginFormMode when
     * the manager has none.
     */
    var loginMode: LoginMode = LoginMode.ShowLoginFormMode
    val loginType: LoginType
        get() = socialType.loginType

    abstract val permissionState: Pair<Boolean, String>
    abstract val socialType: SocialType
    /**
     * Starts at construction time, is reset each time a create-user flow starts, and is sent as
     * that flow's timestamp.
     */
    private var sessionId: String = currentTimestampSeconds
    /**
     * Holds the listener without any wrapper, so repeated actions rewrap this listener instead of
     * nesting dispatchers.
     */
    private var dispatchedListener: SocialCallback? = null
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    abstract val loginFlow: SdkEnums.StepType?
    abstract val createFlow: SdkEnums.StepType?
    abstract fun isLoginRequired(): Boolean
    /**
     * With the default false, updateSession always notifies onUserUpdated.
     */
    open fun isAutoLoginEnabled(): Boolean = false
    open fun onGetProfile(activity: FragmentActivity) = Unit
    open fun onGetFriends(activity: FragmentActivity) = Unit
    open fun onInviteFriends(activity: FragmentActivity) = Unit
    open fun onShareToSocial(activity: FragmentActivity) = Unit
    /**
     * Shows the login view only when no login is required; when isLoginRequired returns true, the
     * view is hidden.
     */
    open fun onResume(activity: FragmentActivity) {
        setLoginViewVisible(!isLoginRequired())
    }

    abstract fun onUserInfo(userInfo: UserInfo?)
    open fun onDestroy() = Unit

    /**
     * Reads the stored config, reports this login type's stored user to onUserInfo and resets the
     * platform, then clears the stored user data.
     */
    private fun signOut() {
        userConfig.retrieveDataStore(
            CallbackWithScope(success = { config ->
                try {
                    onUserInfo(config.getUserInfo(loginType))
                    iPlatform.reset()
                } catch (e: Exception) {
                    // An exception from onUserInfo also skips iPlatform.reset, but not the
                    // clearing below.
                    e.logIfDebug()
                } finally {
                    // Runs in finally, so user data is cleared even when reporting or the reset
                    // throws.
                    userConfig.updateDataStore({
                        it.clearUserData()
                    })
                }
            }),
        )
    }

    /**
     * Ends the login-flow tracking with a status, and does nothing when the subclass has no
     * loginFlow.
     */
    private fun endSocialTracking(
        status: SdkEnums.StatusType,
        message: String? = null,
        params: HashMap<String, Any>? = null
    ) {
        loginFlow?.let {
            val map = logFlowRUID.buildTrackingPayload(loginType, it)
            // Messages that are null or only whitespace, such as "  ", leave out error_message.
            if (message?.trim()?.isNotEmpty() == true) {
                map["error_message"] = message
            }
            map["status"] = status.value
            // Params are merged after status and error_message are set, so a params key with the
            // same name replaces them.
            params?.let { map.putAll(it) }
            // Remote and error code are always sent as empty strings.
            val responseInfo = hashMapOf("status" to status.value, "remote" to "", "error_code" to "")
            map["response_info"] = GsonUtils.toJson(responseInfo)
            VGSDKAnalytics.loginFlowTracking(loginType, it, map)
        }
    }

    /**
     * Each call replaces the stored action, mode and activity, so the latest call wins for shared
     * state.
     */
    final override fun action(action: SocialAction, activity: FragmentActivity?) {
        this@SocialLoginBase.socialAction = action
        loginMode = (logFlowRUID.loginMode ?: LoginMode.ShowLoginFormMode)
        this@SocialLoginBase.activity = activity
        (activity as? MainActivity)?.showLoading(true)
        // The callback current at this call, or the listener it already wraps, becomes the
        // listener inside the dispatcher, and the dispatcher replaces it. Results then pass
        // through the dispatcher before reaching that listener.
        val currentCallback = callback
        // Example: the first call with callback A gives D1(A) and stores A. The next call sees D1,
        // so it takes A from dispatchedListener and builds D2(A) rather than D2(D1(A)).
        val tempCallBack =
            if (currentCallback is SocialCallbackDispatcher) dispatchedListener else currentCallback
        dispatchedListener = tempCallBack
        callback = SocialCallbackDispatcher(activity, this, tempCallBack)
        // LOGIN and the profile, friends, invite and share actions are skipped when activity is
        // null, and no callback is sent.
        when (action) {
            is SocialAction.LOGIN -> {
                activity?.let {
                    startLoginProcess(it)
                }
            }

            is SocialAction.GET_PROFILE -> {
                activity?.let {
                    onGetProfile(it)
                }
            }

            is SocialAction.GET_FRIENDS -> {
                activity?.let {
                    onGetFriends(it)
                }
            }

            is SocialAction.INVITE_FRIENDS -> {
                activity?.let {
                    onInviteFriends(it)
                }
            }

            is SocialAction.SHARE_TO_SOCIAL -> {
                activity?.let {
                    onShareToSocial(it)
                }
            }

            is SocialAction.SIGN_OUT -> {
                // Sign-out does not need the activity.
                signOut()
            }

            else -> {}//no-op
        }
    }

    final override fun actionWithFragment(action: SocialAction, fragment: Fragment?) {
        this@SocialLoginBase.fragment = fragment
        // The activity is taken only from a fragment that is added; otherwise action gets null.
        val activity = when {
            fragment != null && fragment.isAdded -> fragment.activity
            else -> null
        }
        action(action, activity)
    }

    /**
     * Wraps the caller's listener. Every handler runs on the main thread and hides loading on a
     * MainActivity before forwarding the event to the listener.
     */
    class SocialCallbackDispatcher(

        private val activity: FragmentActivity?,
        private val base: SocialLoginBase,
        private val listener: SocialCallback?

    ) : SocialCallback {
        override fun onResult(result: Any) = runOnMainThread {
            // The interface's default onResult runs before loading is hidden and the result is
            // forwarded.
            super.onResult(result)
            (activity as? MainActivity)?.showLoading(false)
            listener?.onResult(result)
        }

        override fun onLoginProgress(
            loginType: LoginType,
            message: String
        ) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            listener?.onLoginProgress(loginType, message)
        }

        override fun onLogoutProgress(
            loginType: LoginType,
            message: String
        ) = runOnMainThread {
            // The interface's default handler runs first, as it does for onListResult and
            // onFriendIdsLoaded.
            super.onLogoutProgress(loginType, message)
            (activity as? MainActivity)?.showLoading(false)
            listener?.onLogoutProgress(loginType, message)
        }

        override fun onListResult(result: List<String>) = runOnMainThread {
            super.onListResult(result)
            (activity as? MainActivity)?.showLoading(false)
            listener?.onListResult(result)
        }

        override fun onFriendIdsLoaded(friendIDsList: List<String>) = runOnMainThread {
            super.onFriendIdsLoaded(friendIDsList)
            (activity as? MainActivity)?.showLoading(false)
            listener?.onFriendIdsLoaded(friendIDsList)
        }

        override fun onFriendsLoaded(friendsList: List<SocialUserInfo>) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            listener?.onFriendsLoaded(friendsList)
        }

        override fun onUserInfoSaved(userSocial: SocialUserInfo) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            listener?.onUserInfoSaved(userSocial)
        }

        override fun onUserUpdated(userInfo: UserInfo, isUpdate: Boolean) =
            runOnMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onUserUpdated(userInfo, isUpdate)
            }

        override fun onLoginFailed(
            loginType: LoginType,
            message: String
        ) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            // Failure ends the tracked flow as FAILED before the listener hears of it.
            base.endSocialTracking(SdkEnums.StatusType.FAILED, message)
            listener?.onLoginFailed(loginType, message)
        }

        override fun onLoginCancelled(
            loginType: LoginType,
            message: String?
        ) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            // Cancel ends the tracked flow as CANCELED, and a blank message is dropped from the
            // payload.
            base.endSocialTracking(SdkEnums.StatusType.CANCELED, message)
            listener?.onLoginCancelled(loginType, message)
        }

        override fun onLoginError(
            loginType: LoginType,
            message: String?
        ) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            // Errors and warnings are forwarded without ending the tracked flow.
            listener?.onLoginError(loginType, message)
        }

        override fun onLoginWarning(
            loginType: LoginType,
            message: String
        ) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            listener?.onLoginWarning(loginType, message)
        }

        override fun onUserInfoLoaded(userSocial: SocialUserInfo) = runOnMainThread {
            (activity as? MainActivity)?.showLoading(false)
            // user_id is sent empty; a null social user ID and a missing country code both fall
            // back to an empty string.
            val userInfo = hashMapOf(
                "user_id" to "",
                "social_id" to (userSocial.userID ?: ""),
                "country_code" to (SdkCore.getInstance().gameConfig.getConfig2().country?.countryCode ?: "")
            )
            val responseInfo = hashMapOf<String, Any>("user_info" to GsonUtils.toJson(userInfo))
            // Loaded user info is the success point of the tracked login flow.
            base.endSocialTracking(SdkEnums.StatusType.SUCCESS, params = responseInfo)
            listener?.onUserInfoLoaded(userSocial)
        }

        override fun onLogoutError(loginType: LoginType, message: String) =
            runOnMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onLogoutError(loginType, message)
            }
    }
    /**
     * Hides the login view. Subclasses that enable auto login take over the onUserUpdated
     * notification, which otherwise is sent with isUpdate set to true.
     */
    open fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        setLoginViewVisible(false)
        SdkLogger.debug(SdkLogger.LogType.auth, "Updating session for user: ${GsonUtils.toJson(userInfo)}")
        if (isAutoLoginEnabled().not()) {
            callback?.onUserUpdated(userInfo, true)
        }
    }
    /**
     * Chooses between updating and creating a user from the stored config for this login type.
     */
    private fun startLoginProcess(activity: FragmentActivity) {
        userConfig.retrieveDataStore(
            CallbackWithScope(success = { userConfig ->
                val userInfo = userConfig.getUserInfo(loginType)
                val isBindAccount =
                    ((logFlowRUID.loginMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.BindAccount)
                if (userInfo != null && isBindAccount.not()) {
                    // A stored user leads to the update flow, unless the quick login mode is
                    // BindAccount.
                    logFlowRUID.flow = SdkEnums.FlowType.UPDATE_USER
                    updateSession(activity, userInfo)
                } else {
                    SdkLogger.debug(SdkLogger.LogType.auth, "Starting login process")
                    // A missing stored user, or binding an account, starts a create-user flow.
                    logFlowRUID.flow = SdkEnums.FlowType.CREATE_USER
                    // Each create attempt gets a new timestamp for its tracking.
                    sessionId = currentTimestampSeconds
                    createFlow?.let {
                        val map = logFlowRUID.buildTrackingPayload(loginType, it)
                        map["timestamp"] = sessionId
                        VGSDKAnalytics.loginFlowTracking(loginType, it, map)
                    }
                    // onResume hands the rest of the login to the subclass.
                    onResume(activity)
                }
            })
        )
    }

    /**
     * Works when the fragment is itself a LoginFragment or sits directly inside one; any other
     * fragment, or none, is ignored.
     */
    private fun setLoginViewVisible(isShowView: Boolean) {
        when {
            fragment is LoginFragment -> (fragment as LoginFragment).setViewVisible(isShowView)
            fragment?.parentFragment is LoginFragment -> {
                (fragment?.parentFragment as? LoginFragment)?.setViewVisible(isShowView)
            }

            else -> {}
        }
    }

}
