/*
 * Connects the SDK's social flows to Facebook: login, profile, friend list, game-request invites
 * and sharing. Each public entry hook records an action in the base class and then calls
 * ensureLoggedIn. That method either reuses the current access token or starts a login whose
 * callback later reaches handleAccessToken. handleAccessToken branches on socialAction to a Graph
 * request, an invite dialog or a share dialog. Results come back through onMeResponse,
 * onFriendsResponse or dialog callbacks and end in parseUserInfo or sendFailedResult. All of these
 * read the shared socialAction, callback and lazily built callbackManager.
 */
package vng.com.sdk.internal.core.social

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.gamingservices.GameRequestDialog
import com.facebook.internal.AppCall
import com.facebook.internal.FacebookDialogBase
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.Sharer
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareModel
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialFriendType
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.extensions.callMethod
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.getMetaDataValue
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.readField
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.helper.extensions.writeField
import vng.com.sdk.internal.core.helper.lib352.nH
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

@Singleton
open class FacebookSocial @Inject constructor() : SocialLoginBase() {
    override val socialType: SocialType
        get() = SocialType.FACEBOOK

    /**
     * The first value is true only when the message is blank; the second is that message.
     */
    override val permissionState: Pair<Boolean, String>
        get() {
            val faceAppId = social?.appId
            val faceClientToken = social?.clientToken

            // A leading "fb" is stripped in any letter case, so a manifest value of "fb12345" or
            // "FB12345" is compared as "12345".
            var appId = SdkCore.getInstance().contextSDK.getMetaDataValue<String>("com.facebook.sdk.ApplicationId")
            if (appId?.lowercase()?.startsWith("fb") == true)
                appId = appId.substring(2)
            val sdkVersion = FacebookSdk.getSdkVersion()
            // The major version is the text before the first dot, so "16.0.1" gives "16". If it
            // fails to parse as a number, majorVersionNumber stays 0 and the client token check
            // below is left with a null token.
            val majorVersion = sdkVersion.substring(0, sdkVersion.indexOf("."))
            var majorVersionNumber = 0
            try {
                majorVersionNumber = majorVersion.toInt()
            } catch (e: Exception) {
                e.logIfDebug()
            }
            var clientToken: String? = null
            // The client token is read from metadata only for major versions of 13 and above;
            // below that clientToken stays null.
            if (majorVersionNumber >= 13) {
                clientToken = SdkCore.getInstance().contextSDK.getMetaDataValue<String>("com.facebook.sdk.ClientToken")
            }

            // The checks run in order and the first match wins. A mismatch counts as an error only
            // when the manifest value is blank, so a non-blank manifest value that differs from
            // the configured one still passes.
            val message = when {
                !"com.facebook.FacebookSdk".classExists() -> {
                    "$loginType is not supported, please import com.facebook.FacebookSdk"
                }
                faceAppId != appId && appId.isNullOrBlankSafe() -> {
                    "com.facebook.sdk.ApplicationId incorrect"
                }
                faceClientToken != clientToken && clientToken.isNullOrBlankSafe() -> {
                    "com.facebook.sdk.ClientToken incorrect"
                }
                else -> {
                    ""
                }
            }

            return message.isNullOrBlankSafe() to message
        }

    /**
     * Typed as Any? and cast to CallbackManager at each use. The getter rebuilds it whenever the
     * field is null, so the first read after onDestroy creates a new manager and registers another
     * login callback with LoginManager.
     */
    private var callbackManager: Any? = null
        get() {
            if (field == null) field = createCallbackManager()
            return field
        }

    private fun onMeResponse(accessToken: AccessToken, json: JSONObject?, response: GraphResponse?) {
        val token = accessToken.token
        // Handled only when both the JSON body and the token string are present; otherwise the
        // failure message is chosen below.
        val handled = false || if (json != null && token != null) {
            parseUserInfo(accessToken, json, token)
            true
        } else false
        if (!handled) {
            // Login failures always use the fixed message. Other actions prefer the Graph error
            // text if it is non-blank, and fall back to the built profile error message.
            val message = if (socialAction is SocialAction.LOGIN)
                "Get facebook token for business fail"
            else
                response?.error?.errorMessage?.takeIf { it.trim().isNotEmpty() }
                    ?: ServiceError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbGetProfileError))
                    ).buildMessage()
            sendFailedResult(message)
        }
    }

    private fun onFriendsResponse(accessToken: AccessToken, jsonArray: JSONArray?, response: GraphResponse?) {
        val token = accessToken.token
        // The friends array is wrapped as {"data": [...]} because parseUserInfo reads friends from
        // the "data" key of an object.
        val handled = false || if (jsonArray != null && token != null) {
            val json = JSONObject()
            json.put("data", jsonArray)
            parseUserInfo(accessToken, json, token)
            true
        } else false
        if (!handled) {
            sendFailedResult(
                response?.error?.errorMessage?.takeIf { it.trim().isNotEmpty() }
                    ?: ServiceError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbGetFriendError))
                    ).buildMessage()
            )
        }
    }

    /**
     * The callback manager and login callback are created on first read of callbackManager and
     * dropped here. Without it, ensureLoggedIn starts no login, inviteFriends reports failure and
     * shareContent returns without a result.
     */
    override fun onDestroy() {
        super.onDestroy()
        callbackManager = null
    }

    private fun createCallbackManager(): CallbackManager {
        // Each call registers a fresh login callback with the shared LoginManager. That callback
        // routes success to handleAccessToken and every other outcome to sendFailedResult.
        val mCallbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(mCallbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The token is read back from AccessToken rather than from loginResult. If no
                // current token is set after success, the action fails with "Failed".
                val accessToken = AccessToken.getCurrentAccessToken()
                val handled = false || if (accessToken != null) {
                    handleAccessToken(accessToken)
                    true
                } else false
                if (!handled) {
                    sendFailedResult("Failed")
                }
            }

            override fun onCancel() {
                // Only a login cancel carries a built cancel message; other actions pass an empty
                // message. isCancel makes sendFailedResult call onLoginCancelled for LOGIN.
                sendFailedResult(
                    if (socialAction is SocialAction.LOGIN)
                        ServiceError(
                            ErrorCode.CANCEL_LOGIN_CODE,
                            formatArgs = arrayOf(loginType.typeName)
                        ).buildMessage()
                    else "",
                    isCancel = true
                )
            }

            override fun onError(exception: FacebookException) {
                // The exception's localized message is used when present; otherwise the generic
                // Facebook login error message is built.
                sendFailedResult(
                    exception.localizedMessage
                        ?: ServiceError(
                            ErrorCode.NETWORK_ERROR_CODE,
                            formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbLoginError))
                        ).buildMessage()
                )
            }
        })

        return mCallbackManager
    }

    override fun onGetFriends(activity: FragmentActivity) {
        super.onGetFriends(activity)
        ensureLoggedIn(activity)
    }

    override fun onInviteFriends(activity: FragmentActivity) {
        super.onInviteFriends(activity)
        ensureLoggedIn(activity)
    }

    override fun onShareToSocial(activity: FragmentActivity) {
        super.onShareToSocial(activity)
        ensureLoggedIn(activity)
    }

    override fun onGetProfile(activity: FragmentActivity) {
        super.onGetProfile(activity)
        ensureLoggedIn(activity)
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        (fragment?.parentFragment as? LoginFragment)?.setViewVisible(false)
        ensureLoggedIn(activity)
    }

    // Uses the current token when still valid, otherwise starts the Facebook login
    open fun ensureLoggedIn(activity: FragmentActivity) {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        if (currentAccessToken != null && !currentAccessToken.isExpired) {
            handleAccessToken(currentAccessToken)
            return
        }
        val callbackManager = this.callbackManager as? CallbackManager
        if (callbackManager != null) {
            LoginManager.getInstance()
                .logIn(activity, callbackManager, listOf("public_profile", "email", "user_friends"))
        }
    }

    override fun isLoginRequired() = true

    override val createFlow: SdkEnums.StepType
        get() = SdkEnums.StepType.START_3RD

    override val loginFlow: SdkEnums.StepType
        get() = SdkEnums.StepType.END_3RD

    override fun onUserInfo(userInfo: UserInfo?) {
        // Logging out clears the current access token, so the next ensureLoggedIn call cannot
        // reuse it and starts a fresh login.
        LoginManager.getInstance().logOut()
    }

    private fun handleAccessToken(accessToken: AccessToken) {
        // The value is read once so that each type check below tests the same action. At most one
        // branch matches.
        val action = socialAction
        if (action is SocialAction.LOGIN) {
            // Login asks for token_for_business, which parseUserInfo requires; profile and friend
            // requests ask for picture and birthday instead.
            fetchMeProfile(accessToken, "token_for_business,id,name,email")
        }
        if (action is SocialAction.GET_PROFILE) {
            fetchMeProfile(accessToken, "id,name,picture,birthday,email")
        }
        if (action is SocialAction.GET_FRIENDS) {
            // A GET_FRIENDS action whose type is not the Facebook variant fails with the
            // friend-list error and sends no request.
            val type = action.getFriendsSocialType as? GetFriendsSocialType.Facebook
            if (type != null) {
                fetchFriends(accessToken, "id,name,picture,birthday,email", type.offset, type.count)
            } else {
                sendFailedResult(
                    ServiceError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbGetFriendError))
                    ).buildMessage()
                )
            }
        }
        if (action is SocialAction.INVITE_FRIENDS) {
            // Likewise, a non-Facebook invite type fails with the invite error and no dialog is
            // shown.
            val type = action.inviteFriendsSocialType as? InviteFriendsSocialType.Facebook
            if (type != null) {
                inviteFriends(type.message, type.friendType)
            } else {
                sendFailedResult(
                    ServiceError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbInviteFriendError))
                    ).buildMessage()
                )
            }
        }
        if (action is SocialAction.SHARE_TO_SOCIAL) {
            shareContent(action.shareType)
        }
    }

    private fun inviteFriends(message: String?, socialFriendType: SocialFriendType?) {
        val activity = this.activity
        val callbackManager = this.callbackManager as? CallbackManager
        // Without an activity or callback manager, no dialog is created and the action fails with
        // an empty message.
        val handled = false || if (activity == null || callbackManager == null) {
            false
        } else {
            val gameRequestDialog = GameRequestDialog(activity)
            // The dialog result is routed through the same callback manager that launchAppCall
            // feeds from activity results. On success the recipient IDs go straight to the
            // callback and no user info is built.
            gameRequestDialog.registerCallback(callbackManager,
                object : FacebookCallback<GameRequestDialog.Result> {
                    override fun onSuccess(result: GameRequestDialog.Result) {
                        callback?.onFriendIdsLoaded(result.requestRecipients)
                    }

                    override fun onCancel() {
                        sendFailedResult("")
                    }

                    override fun onError(error: FacebookException) {
                        sendFailedResult(
                            message = error.localizedMessage
                                ?: ServiceError(
                                    ErrorCode.NETWORK_ERROR_CODE,
                                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbLoginGetFriendError))
                                ).buildMessage()
                        )
                    }
                })

            val content = GameRequestContent.Builder()
                .setMessage(message)
                .apply {
                    // APP_NON_USERS and APP_USERS set the matching filter. Any other value,
                    // including null, leaves the request unfiltered.
                    when (socialFriendType) {
                        SocialFriendType.APP_NON_USERS -> {
                            setFilters(GameRequestContent.Filters.APP_NON_USERS).build()
                        }
                        SocialFriendType.APP_USERS -> {
                            setFilters(GameRequestContent.Filters.APP_USERS).build()
                        }
                        else -> {}
                    }
                }
                .build()
            gameRequestDialog.show(content)

            true
        }
        if (!handled) {
            sendFailedResult("")
        }
    }

    private fun shareContent(shareType: ShareType) {
        val activity = this.activity
        val callbackManager = this.callbackManager as? CallbackManager
        // Returns silently, with no result sent, when the activity or callback manager is missing.
        if (activity == null || callbackManager == null) return
        // The photo-content capability decides every share type. If photo sharing cannot be shown,
        // even link and feed shares go to the install prompt.
        if (ShareDialog.canShow(SharePhotoContent::class.java)) {
            var content: ShareModel? = null
            if (shareType is ShareType.FacebookPhoto) {
                val imageURI = shareType.imageURI
                if (imageURI != null) {
                    val photo: SharePhoto = SharePhoto.Builder()
                        .setImageUrl(imageURI)
                        .setCaption(shareType.title)
                        .build()
                    content = SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build()
                } else {
                    // A missing image URI fails the action; content stays null, so no dialog is
                    // shown below.
                    sendFailedResult("Your bitmap is null")
                }
            } else if (shareType is ShareType.FacebookLink) {
                val id = social?.appId
                val userInfo = SdkCore.getInstance().userInfo
                // Without a signed-in user, the uid and session parameters become empty strings.
                val uuid = userInfo?.userId ?: ""
                val session = userInfo?.sessionId ?: ""

                val sign = shareType.let {
                    // Null fields are passed as empty strings in this fixed order, and the value
                    // returned is sent as the sig parameter.
                    nH.hashArray(arrayOf(
                        it.redirectLink ?: "",
                        it.title ?: "",
                        it.description ?: "",
                        it.imageURL ?: "",
                        uuid,
                        session
                    ))
                }
                val parameters = HashMap<String, Any?>()
                parameters["device_os"] = "android"
                parameters["url"] = shareType.redirectLink
                parameters["title"] = shareType.title
                parameters["img"] = shareType.imageURL
                parameters["desc"] = shareType.description
                parameters["app_id"] = id
                parameters["uid"] = uuid
                parameters["session"] = session
                parameters["sig"] = sign
                // Each value is URI-encoded and nulls become empty. A title of "a b" gives
                // "title=a%20b", and the whole string starts with "?". Pairs follow the HashMap's
                // iteration order, not the order of insertion.
                val urlParam = parameters.entries.joinToString("&", prefix = "?") { (key, value) ->
                    key + "=" + Uri.encode(value?.toString() ?: "")
                }

                // The host is built by inserting the game ID into the format string.
                val prefix = String.format(
                    "https://login-%s.sdk.example/",
                    SdkCore.getInstance().gameInfo.gameId
                )

                val hashtagLink = Uri.parse("$prefix/api-v2/share.php/$urlParam")
                content = ShareLinkContent.Builder()
                    .setContentUrl(hashtagLink)
                    .build()
            } else if (shareType is ShareType.FacebookFeed) {
                // A feed share links straight to redirectLink without any signed parameters.
                val url = Uri.parse(shareType.redirectLink)
                content = ShareLinkContent.Builder()
                    .setContentUrl(url)
                    .build()
            }

            // Show share dialog
            if (content != null) {
                ShareDialog(activity).apply {
                    registerCallback(callbackManager, ShareDialogCallback(this@FacebookSocial))
                    // Automatic mode is forced through reflection on the private flag. The
                    // automatic mode constant is then read from FacebookDialogBase and passed to
                    // showDialog.
                    ShareDialog::class.java.writeField("isAutomaticMode", this, true)
                    showDialog(
                        this,
                        content,
                        FacebookDialogBase::class.java.readField("BASE_AUTOMATIC_MODE", this)
                    ) { callPo ->
                        activity.launchAppCall(callbackManager, callPo)
                    }
                }
            }
        } else {
            activity.showInstallPrompt()
        }
    }

    private fun FragmentActivity.showInstallPrompt() {
        // The dialog's single button fails the action with an empty message, so dismissing the
        // prompt always ends the share.
        val message = R.string.facebookInstallMessage.getResourceString()
        showCustomDialog(
            null,
            BaseDialogFragment.TextConfig(message),
            { _, _ ->
                sendFailedResult("")
            },
            BaseDialogFragment.DialogButton(1)
                .setTextConfig(
                    BaseDialogFragment.TextConfig(R.string.ignore.getResourceString())
                        .withTextColor(-1)
                )
                .setBackgroundResource(R.drawable.sdk_diablog_button)
        )
    }

    private fun showDialog(
        dialog: Any?,
        photoContent: ShareModel,
        realMode: Any?,
        callback: (AppCall) -> Unit
    ) {
        (FacebookDialogBase::class.java.callMethod(
            "createAppCallForMode", dialog,
            photoContent, realMode
        ) as? AppCall).let { callPo ->
            if (callPo != null) {
                // The launch happens before the call is marked pending.
                callback.invoke(callPo)
                callPo.setPending()
            }
        }
    }

    private fun FragmentActivity.launchAppCall(callbackManager: CallbackManager, callPo: AppCall) {
        // The launcher is keyed by the request code as a string. Its result goes back to
        // callbackManager with the same request code, so the share callback registered for that
        // code can match it.
        activityResultRegistry
            .register(
                callPo.requestCode.toString(),
                ActivityResultForSocial()
            ) { (resultCode, data) ->
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Copy the error bundle into the bridge args so the Facebook callback can read it
                    runCatching {
                        // Any exception while copying the bundle is swallowed, and the result is
                        // forwarded unchanged.
                        val error = data?.getBundleExtra("error")
                        if (error != null) {
                            data.getBundleExtra("com.facebook.platform.protocol.BRIDGE_ARGS")
                                ?.let { bridgeArgs ->
                                    if (!bridgeArgs.containsKey("error"))
                                        // An "error" bundle already in the bridge args is kept
                                        // rather than replaced.
                                        bridgeArgs.putBundle("error", error)
                                }
                        }
                    }
                }

                // This runs for every result code, including cancel after the copy above.
                callbackManager.onActivityResult(callPo.requestCode, resultCode, data)
            }
            .launch(callPo.requestIntent)
    }

    private fun fetchMeProfile(accessToken: AccessToken, fields: String) {
        // The response is handled asynchronously in onMeResponse; the fields string decides which
        // profile data parseUserInfo can read.
        val request = GraphRequest.newMeRequest(accessToken) { json, response ->
            onMeResponse(accessToken, json, response)
        }
        val parameters = Bundle()
        parameters.putString("fields", fields)
        request.parameters = parameters
        request.executeAsync()
    }

    private fun fetchFriends(accessToken: AccessToken, fields: String, offset: Int, count: Int) {
        val request = GraphRequest.newMyFriendsRequest(accessToken) { jsonArray, response ->
            onFriendsResponse(accessToken, jsonArray, response)
        }
        val parameters = Bundle()
        parameters.putString("fields", fields)
        // The count goes in as limit and the offset as offset. For example, offset 20 and count 10
        // give limit "10" and offset "20".
        parameters.putString("limit", count.toString())
        parameters.putString("offset", offset.toString())
        request.parameters = parameters
        request.executeAsync()
    }

    private fun parseUserInfo(accessToken: AccessToken, json: JSONObject, token: String) {
        val action = socialAction
        if (action is SocialAction.LOGIN) {
            // getString throws when token_for_business is missing, so the catch turns that case
            // into a login failure instead of a crash.
            try {
                val userInfo = SocialUserInfo(
                    accessToken.userId,
                    json.getString("token_for_business"),
                    token,
                    json.optString("name"),
                    json.optString("email"),
                    null,
                    null,
                    "http://graph.facebook.com/" + accessToken.userId + "/picture?type=large",
                    loginType
                )
                // The profile picture URL for login is always built from the user ID and never
                // read from the response.
                callback?.onUserInfoLoaded(userInfo)
            } catch (e: Exception) {
                sendFailedResult("Get facebook token for business fail")
            }
        }
        if (action is SocialAction.GET_PROFILE) {
            val callback = callback
            // Without a callback, profile data is dropped and no failure is sent either.
            if (callback != null) {
                val userInfo = SocialUserInfo(
                    accessToken.userId,
                    null,
                    null,
                    json.optString("name"),
                    json.optString("email"),
                    json.optString("birthday"),
                    null,
                    json.optJSONObject("picture")?.optJSONObject("data")?.optString("url")
                        ?: ("http://graph.facebook.com/" + accessToken.userId + "/picture?type=large"),
                    loginType
                )
                callback.onUserInfoLoaded(userInfo)
            }
        }
        if (action is SocialAction.GET_FRIENDS) {
            // For friends this reads the wrapper built in onFriendsResponse. An empty array
            // produces an empty list, which is still delivered.
            val dataJson = json.getJSONArray("data")
            val length = dataJson.length()
            val list = mutableListOf<SocialUserInfo>()
            for (i in 0 until length) {
                val item = dataJson.getJSONObject(i)
                val friendId = item.optString("id")
                // Missing name, email or birthday become empty strings through optString, and each
                // friend's fallback picture uses that friend's ID.
                val facebookFriend = SocialUserInfo(
                    friendId,
                    null,
                    null,
                    item.optString("name"),
                    item.optString("email"),
                    item.optString("birthday"),
                    null,
                    item.optJSONObject("picture")?.optJSONObject("data")?.optString("url")
                        ?: ("http://graph.facebook.com/" + friendId + "/picture?type=large"),
                    loginType
                )
                list.add(facebookFriend)
            }
            callback?.onFriendsLoaded(list)
        }
    }

    /**
     * Only LOGIN tells a cancel apart from a failure. Every other action reports onLoginFailed,
     * even for a cancel, and an action matching no branch sends nothing.
     */
    fun sendFailedResult(message: String, isCancel: Boolean = false) {
        val action = socialAction
        if (action is SocialAction.LOGIN) {
            if (isCancel)
                callback?.onLoginCancelled(loginType, message)
            else
                callback?.onLoginFailed(loginType, message)
        }
        if (action is SocialAction.GET_PROFILE) {
            callback?.onLoginFailed(loginType, message)
        }
        if (action is SocialAction.GET_FRIENDS) {
            callback?.onLoginFailed(loginType, message)
        }
        if (action is SocialAction.INVITE_FRIENDS) {
            callback?.onLoginFailed(loginType, message)
        }
        if (action is SocialAction.SHARE_TO_SOCIAL) {
            callback?.onLoginFailed(loginType, message)
        }
    }
}
