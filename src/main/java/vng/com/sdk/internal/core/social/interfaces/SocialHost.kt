package vng.com.sdk.internal.core.social.interfaces

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Interface define base method for a host which works with sdk social steps
 */
interface SocialHost {

    /**
     * this method perform social action for activity
     */
    fun action(action: SocialAction, activity: FragmentActivity? = null)

    /**
     * Counterpart of action for flows hosted by a fragment. The fragment may be omitted.
     */
    fun actionWithFragment(action: SocialAction, fragment: Fragment? = null)
    /**
     * social status callback
     */
    var callback: SocialCallback?

    var social: Social?
}
