/*
 * SocialAction is a Parcelable sealed set of the social actions a fragment can be asked to
 * perform. LOGIN, GET_FRIENDS, INVITE_FRIENDS and SHARE_TO_SOCIAL each carry one parameter, and
 * the other subtypes are singleton objects. @Parcelize generates the parceling code for each
 * subtype, so an action can be passed in a Bundle.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.internal.core.data.models.LoginMode

sealed class SocialAction : Parcelable {
    @Parcelize
    data class LOGIN(val loginMode: LoginMode): SocialAction()

    @Parcelize
    object SIGN_OUT: SocialAction()

    @Parcelize
    object GET_PROFILE:SocialAction()

    @Parcelize
    data class GET_FRIENDS(val getFriendsSocialType: GetFriendsSocialType):SocialAction()

    @Parcelize
    data class INVITE_FRIENDS(val inviteFriendsSocialType: InviteFriendsSocialType):SocialAction()

    @Parcelize
    object NOTHING: SocialAction()


    @Parcelize
    data class SHARE_TO_SOCIAL(val shareType: ShareType):SocialAction()
}
