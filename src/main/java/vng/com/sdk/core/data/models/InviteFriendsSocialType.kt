/*
 * Parcelable, so the request fits in a Bundle; sealed, so a when over it covers every platform
 * without an else branch.
 */
package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.enums.SocialFriendType

/** Whom to invite on which platform, with the invitation message. */
sealed class InviteFriendsSocialType : Parcelable {
    @Parcelize
    class Facebook(val message: String, val friendType: SocialFriendType) : InviteFriendsSocialType()
}
