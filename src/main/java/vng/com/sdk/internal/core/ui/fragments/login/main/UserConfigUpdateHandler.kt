package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.internal.core.data.models.UserConfig

/**
 * Handles user config updates in LoginFragment by logging in with the current user info.
 */
internal class UserConfigUpdateHandler(private val loginFragment: LoginFragment) : suspend (UserConfig) -> Unit {
    
    override suspend fun invoke(config: UserConfig) {
        // currentUserInfo is passed on unchanged, with no userId trimming, unlike
        // UserIdTrimHandler.
        loginFragment.finishLogin(userInfo = config.getCurrentUserInfo())
    }
}
