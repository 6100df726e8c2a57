/*
 * Exposes a Google sign-in credential as a SocialCredential: id, name and picture are read from
 * it, while the token and social ID come from the constructor.
 */
package vng.com.sdk.internal.core.data.models

import com.google.android.gms.auth.api.identity.SignInCredential

class GoogleCredential(
    val signInCredential: SignInCredential,
    val token: String,
    val socialID: String
) : SocialCredential {
    override val id: String
        get() = signInCredential.id

    override val displayName: String
        get() = signInCredential.displayName ?: ""

    /**
     * A null picture URI becomes the text "null" here, not an empty string.
     */
    override val profilePictureUrl: String
        get() = signInCredential.profilePictureUri.toString()

    override val email: String
        get() = ""

    override val isVerified: Boolean
        get() = false

    override val accessToken: String
        get() = token

    override val socialId: String
        get() = socialID
}
