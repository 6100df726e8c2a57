package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.extensions.getResourceString

/**
 * Handles user config updates in LoginFragment: keeps only the part of the userId
 * before the first dash and logs in with that user. Without a current user,
 * reports that login is needed.
 */
internal class UserIdTrimHandler(private val loginFragment: LoginFragment) : suspend (UserConfig) -> Unit {
    
    override suspend fun invoke(config: UserConfig) {
        config.getCurrentUserInfo()?.apply {
            // This changes the config's own user info in place. For example, "abc-12-x" becomes
            // "abc", an id without a dash stays whole, and a null id stays null.
            userId = userId?.split(Regex("-"))?.get(0)
            loginFragment.finishLogin(userInfo = this)
        } ?: kotlin.run {
            // apply returns its non-null receiver, so this runs only when currentUserInfo is null.
            loginFragment.finishLogin(error = R.string.needLoginToUseFeatureMessage.getResourceString())
        }
    }
}
