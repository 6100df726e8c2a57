/*
 * These are chainable handlers over SocialAction. Each function runs its callback only when the
 * receiver is the matching subtype, passing that subtype's parameter if it has one, and returns
 * the receiver unchanged, as in action.onLogin { }.onSignOut { }. No handler exists for NOTHING.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType

fun SocialAction.onGetProfile(action:()->Unit):SocialAction{
    if (this is SocialAction.GET_PROFILE) {
        action.invoke()
    }
    // An action has exactly one subtype, so at most one handler in a chain fires.
    return this
}

fun SocialAction.onGetFriends(action:(GetFriendsSocialType)->Unit):SocialAction{
    if (this is SocialAction.GET_FRIENDS) {
        action.invoke(this.getFriendsSocialType)
    }
    return this
}

/**
 * The callback takes no arguments, so LOGIN's loginMode is not passed on.
 */
fun SocialAction.onLogin(action:()->Unit):SocialAction{
    if (this is SocialAction.LOGIN) {
        action.invoke()
    }
    return this
}

fun SocialAction.onInviteFriends(action:(InviteFriendsSocialType)->Unit):SocialAction{
    if (this is SocialAction.INVITE_FRIENDS) {
        action.invoke(this.inviteFriendsSocialType)
    }
    return this
}

fun SocialAction.onSignOut(action:()->Unit):SocialAction{
    if (this is SocialAction.SIGN_OUT) {
        action.invoke()
    }
    return this
}

fun SocialAction.onShareToSocial(action:(ShareType)->Unit):SocialAction{
    if (this is SocialAction.SHARE_TO_SOCIAL) {
        // The smart cast from the is-check lets shareType be read directly.
        action.invoke(shareType)
    }
    return this
}
