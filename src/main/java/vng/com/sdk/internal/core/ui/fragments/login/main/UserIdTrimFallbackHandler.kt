package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.extensions.getResourceString

/**
 * Handles user config updates in LoginFragment: keeps only the part of the userId
 * before the first dash and logs in with that user. Without a current user,
 * reports that login is needed.
 */
internal class UserIdTrimFallbackHandler(private val loginFragment: LoginFragment) : suspend (UserConfig) -> Unit {
    
    override suspend fun invoke(config: UserConfig) {
        config.getCurrentUserInfo()?.apply {
            // This rewrites userId on the shared user info object itself. For example, "u-7"
            // becomes "u", and a null id stays null.
            userId = userId?.split(Regex("-"))?.get(0)
            loginFragment.finishLogin(userInfo = this)
        } ?: kotlin.run {
            // This branch runs only when there is no current user, because apply never yields
            // null.
            loginFragment.finishLogin(error = R.string.needLoginToUseFeatureMessage.getResourceString())
        }
    }
}
