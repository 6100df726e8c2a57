/*
 * Adds an integer status and a nullable message to SocialUserInfo, as plain Java fields.
 */
package vng.com.sdk.internal.core.data.models

import vng.com.sdk.core.data.models.SocialUserInfo

open class LineProfile(
        @JvmField var status: Int = 0,
        @JvmField var message: String? = null
) : SocialUserInfo()
