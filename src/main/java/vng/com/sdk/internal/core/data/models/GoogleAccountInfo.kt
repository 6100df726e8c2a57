/*
 * Adapts a signed-in Google account to the SocialCredential interface. It exposes the account's ID
 * token as accessToken and turns a missing email, display name, id or token into an empty string.
 */
package vng.com.sdk.internal.core.data.models

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class GoogleAccountInfo(signInAccount: GoogleSignInAccount) : SocialCredential {

    val account: GoogleSignInAccount = signInAccount

    override val accessToken: String
        get() = account.idToken ?: ""

    override val email: String
        get() = account.email ?: ""

    override val socialId: String
        get() = ""

    override val isVerified: Boolean
        get() = account.isExpired

    override val displayName: String
        get() = account.displayName ?: ""

    override val profilePictureUrl: String
        get() = account.photoUrl.toString()

    override val id: String
        get() = account.id ?: ""
}
