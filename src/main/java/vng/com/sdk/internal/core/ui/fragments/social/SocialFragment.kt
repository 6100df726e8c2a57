/*
 * Runs one social request chosen by the view model and hands its outcome back through a broadcast,
 * then closes the host activity. onViewReady reads the SocialAction once and calls the matching
 * view model method. observeState collects four result flows on the fragment's lifecycleScope, one
 * per action. Each flow turns a success into a broadcast value and an error into a broadcast
 * message, keyed by an action name. The first of these results to arrive finishes the activity, so
 * at most one outcome is delivered per screen unless baseActivity is null.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.databinding.FrameHolderBinding
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.ui.base.BaseFragment

class SocialFragment() : BaseFragment<FrameHolderBinding, SocialViewModel>() {

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getViewModelClass() = SocialViewModel::class.java


    override fun createBinding(inflater: LayoutInflater): FrameHolderBinding {
        // The layout is inflated with no parent, and its root must be a FrameLayout, or the cast
        // below throws ClassCastException; a null from inflate is reported as a
        // NullPointerException naming "rootView".
        val view = inflater.inflate(R.layout.sdk_fragment_social, null, false)
            ?: throw NullPointerException("rootView")
        return FrameHolderBinding(view as FrameLayout)
    }

    override fun onViewReady() {
        super.onViewReady()

        // The action is read once per view setup and starts at most one request; any other action
        // falls to the empty branch, so nothing is sent and the activity stays open.
        when (val flowAction = viewModel.getSocialAction()) {
            is SocialAction.GET_PROFILE -> {
                requestProfile()
            }

            is SocialAction.GET_FRIENDS -> {
                val socialType = flowAction.getFriendsSocialType
                requestFriends()
            }

            is SocialAction.INVITE_FRIENDS -> {
                val socialType = flowAction.inviteFriendsSocialType
                requestInvite()
            }

            is SocialAction.SHARE_TO_SOCIAL -> {
                val socialType = flowAction.shareType
                shareToSocial()
            }

            else -> {}
        }
    }

    private fun requestInvite() {
        viewModel.inviteFriends()
    }
    private fun shareToSocial() {
        viewModel.shareToSocial()
    }
    private fun requestFriends() {
        viewModel.getFriends()
    }

    private fun requestProfile() {
        viewModel.getProfile()
    }

    override fun observeState() {
        super.observeState()
        // Each of the four collectors follows the same rule: SuccessResult is broadcast as a
        // value, while ErrorResult and ClientErrorResult are both broadcast as the built message
        // under the same action name; any other Resource type has no effect.
        viewModel.getProfileStateUseCase.onEach { result ->
            if (result is Resource.SuccessResult) {
                val resource =
                    ResourceFetcher.fetch<SocialUserInfo>(result)
                sendResult("get_profile", resource)
            }

            if (result is Resource.ErrorResult) {
                sendMessage("get_profile", result.errorDetail.buildMessage())
            }

            if (result is Resource.ClientErrorResult) {
                sendMessage("get_profile", result.errorDetail.buildMessage())
            }
        }.collectIn(lifecycleScope)

        viewModel.getFriendsStateUseCase.onEach { result ->
            if (result is Resource.SuccessResult) {
                val friends =
                    ResourceFetcher.fetch<List<SocialUserInfo>>(result)
                sendResult("get_friends", friends)
            }

            if (result is Resource.ErrorResult) {
                sendMessage("get_friends", result.errorDetail.buildMessage())
            }

            if (result is Resource.ClientErrorResult) {
                sendMessage("get_friends", result.errorDetail.buildMessage())
            }
        }.collectIn(lifecycleScope)

        viewModel.invitedFriendsStateUseCase.onEach { result ->
            if (result is Resource.SuccessResult) {
                val data =
                    ResourceFetcher.fetch<List<String>>(result)
                sendResult("invite_friends", data)
            }

            if (result is Resource.ErrorResult) {
                sendMessage("invite_friends", result.errorDetail.buildMessage())
            }

            if (result is Resource.ClientErrorResult) {
                sendMessage("invite_friends", result.errorDetail.buildMessage())
            }
        }.collectIn(lifecycleScope)

        viewModel.sharePhotoStateUseCase.onEach { result ->
            if (result is Resource.SuccessResult) {
                // The success result is destructured into three components and only the third is
                // broadcast; unlike the other three flows, it does not go through ResourceFetcher.
                val (code, message, data) = result
                sendResult("share_photo", data)
            }

            if (result is Resource.ErrorResult) {
                sendMessage("share_photo", result.errorDetail.buildMessage())
            }

            if (result is Resource.ClientErrorResult) {
                sendMessage("share_photo", result.errorDetail.buildMessage())
            }
        }.collectIn(lifecycleScope)

    }

    /**
     * The event is sent before the activity finishes; when baseActivity is null, neither the
     * broadcast nor the finish happens.
     */
    private fun sendResult(action: String, result: Any?) {
        baseActivity?.let { activity ->
            BroadcastHelper.getInstance(activity).send(BroadcastEvent(value = result), action)
            activity.finish()
        }
    }

    /**
     * This mirrors sendResult but fills the event's message instead of its value, with the payload
     * typed as Any and left unset.
     */
    private fun sendMessage(action: String, message: String) {
        baseActivity?.let { activity ->
            BroadcastHelper.getInstance(activity)
                .send(BroadcastEvent<Any>(message = message), action)
            activity.finish()
        }
    }
}
