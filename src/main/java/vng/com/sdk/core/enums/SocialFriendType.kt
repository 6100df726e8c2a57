/*
 * InviteFriendsSocialType.Facebook takes one of these to pick the friends an invitation targets.
 */
package vng.com.sdk.core.enums

/** Which friends an invitation goes to: those who play the game already, or those who do not. */
enum class SocialFriendType {
    APP_USERS,
    APP_NON_USERS,
}
