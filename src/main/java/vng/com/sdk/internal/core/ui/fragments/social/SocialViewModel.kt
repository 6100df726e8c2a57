/*
 * Each public action calls perform with its own replayed flow. perform asks SocialManager for a
 * new provider instance of socialType, wires it to a ResultCallback for that flow, and runs
 * socialAction on it with the injected activity. The callback filters answers by flow identity, so
 * an answer that belongs to a different action is dropped. Successes and errors both become
 * Resource values emitted in viewModelScope. restoreState must run first, because until then the
 * action is NOTHING and the type is UNKNOWN.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.ParamKeys
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.social.SocialManager
import vng.com.sdk.internal.core.social.interfaces.SocialCallback
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

/**
 * Runs the one social action SocialFragment was opened with ("social_action") on the provider of
 * "social_type", and publishes the provider's answer on the flow of that action.
 */
class SocialViewModel @Inject constructor(
    private val socialManager: SocialManager,
    private val activity: FragmentActivity
) : LoadingViewModel() {

    /**
     * These defaults stay when the saved state lacks the key.
     */
    private var socialAction: SocialAction = SocialAction.NOTHING
    private var socialType: SocialType = SocialType.UNKNOWN

    /**
     * Replay 1 lets a collector that subscribes after the provider answered still receive the
     * result.
     */
    private val profileMutable = MutableSharedFlow<Resource<SocialUserInfo>>(replay = 1)
    private val friendsMutable = MutableSharedFlow<Resource<List<SocialUserInfo>>>(replay = 1)
    private val invitedMutable = MutableSharedFlow<Resource<List<String>>>(replay = 1)
    private val shareMutable = MutableSharedFlow<Resource<Any>>(replay = 1)

    /**
     * The flows are exposed under the read-only SharedFlow type, so emitting stays inside this
     * class.
     */
    val getProfileStateUseCase: SharedFlow<Resource<SocialUserInfo>> = profileMutable
    val getFriendsStateUseCase: SharedFlow<Resource<List<SocialUserInfo>>> = friendsMutable
    val invitedFriendsStateUseCase: SharedFlow<Resource<List<String>>> = invitedMutable
    val sharePhotoStateUseCase: SharedFlow<Resource<Any>> = shareMutable

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        socialAction = savedStateHandle.get<SocialAction>(ParamKeys.SOCIAL_ACTION) ?: SocialAction.NOTHING
        socialType = savedStateHandle.get<SocialType>(ParamKeys.SOCIAL_TYPE) ?: SocialType.UNKNOWN
    }

    fun getSocialAction() = socialAction

    /**
     * The flow passed here decides which provider answer gets published, while socialAction
     * decides what the provider does; the two are not checked against each other.
     */
    fun getProfile() = perform(profileMutable)

    fun getFriends() = perform(friendsMutable)

    fun inviteFriends() = perform(invitedMutable)

    fun shareToSocial() = perform(shareMutable)

    /**
     * A provider that cannot run here (its check fails) answers with its reason as the error.
     */
    private fun <T> perform(target: MutableSharedFlow<Resource<T>>) {
        try {
            // A new provider instance is made on every call, so each instance reports to the
            // callback of its own call.
            socialManager.getNewInstance(socialType, ResultCallback(target)).action(socialAction, activity)
        } catch (e: Exception) {
            e.logIfDebug()
            // An exception with no message takes the blank-message path and is published as a
            // success with no value.
            publishError(target, e.message)
        }
    }

    private fun <T> publish(target: MutableSharedFlow<Resource<T>>, value: T) {
        // The first two arguments are always 0 and null here; only the value varies.
        viewModelScope.launch { target.emit(Resource.SuccessResult(0, null, value)) }
    }

    /** A blank message is the provider's cancel: no value and no message, which the result handlers read as one. */
    private fun publishError(target: MutableSharedFlow<out Resource<*>>, message: String?) {
        // The cast lets one function emit into any of the four flows, whatever their value type.
        @Suppress("UNCHECKED_CAST")
        val flow = target as MutableSharedFlow<Resource<Any?>>
        viewModelScope.launch {
            // A null, empty or whitespace-only message is published as the cancel result. Any
            // other text becomes an UNKNOWN ServiceError that carries it as the server message.
            flow.emit(
                if (message.isNullOrBlank()) Resource.SuccessResult(0, null, null)
                else Resource.ErrorResult(ServiceError(ErrorCode.UNKNOWN, serverMessage = message))
            )
        }
    }

    /**
     * The provider's answers: the one for the running action is published, any failure is the
     * action's error.
     */
    private inner class ResultCallback<T>(private val target: MutableSharedFlow<Resource<T>>) : SocialCallback {
        override fun onUserInfoLoaded(userSocial: SocialUserInfo) {
            // A profile answer is published only when this callback was made for getProfile;
            // otherwise it is dropped.
            if (target === profileMutable) publish(profileMutable, userSocial)
        }

        override fun onFriendsLoaded(friendsList: List<SocialUserInfo>) {
            if (target === friendsMutable) publish(friendsMutable, friendsList)
        }

        override fun onListResult(result: List<String>) {
            // The list result and the friend ids both feed the invite flow, so either answer
            // completes inviteFriends.
            if (target === invitedMutable) publish(invitedMutable, result)
        }

        override fun onFriendIdsLoaded(friendIDsList: List<String>) {
            if (target === invitedMutable) publish(invitedMutable, friendIDsList)
        }

        override fun onResult(result: Any) {
            if (target === shareMutable) publish(shareMutable, result)
        }

        /**
         * Login-related updates do not concern this screen and are ignored.
         */
        override fun onUserUpdated(userInfo: UserInfo, isUpdate: Boolean) {}

        override fun onUserInfoSaved(userSocial: SocialUserInfo) {}

        /**
         * A warning is not a failure, so the action's flow gets nothing from it.
         */
        override fun onLoginWarning(loginType: LoginType, message: String) {}

        /**
         * Cancel, error and failure all go through publishError. A cancel that carries text is
         * therefore published as an error, and an error without text as a cancel.
         */
        override fun onLoginCancelled(loginType: LoginType, message: String?) = publishError(target, message)

        override fun onLoginError(loginType: LoginType, message: String?) = publishError(target, message)

        override fun onLoginFailed(loginType: LoginType, message: String) = publishError(target, message)
    }
}
