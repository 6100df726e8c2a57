/*
 * Common read-only profile and token fields that each social sign-in credential supplies.
 */
package vng.com.sdk.internal.core.data.models

interface SocialCredential {
    val id: String
    val displayName: String
    val profilePictureUrl: String
    val email: String
    val isVerified: Boolean
    val accessToken: String
    val socialId: String
}
