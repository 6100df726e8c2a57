/*
 * Facebook asks for count friends starting at offset; the type is parcelable, so a request fits in
 * a Bundle.
 */
package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which friends to fetch from which platform. */
sealed class GetFriendsSocialType : Parcelable {
    @Parcelize
    class Facebook(val offset: Int, val count: Int) : GetFriendsSocialType()
}
