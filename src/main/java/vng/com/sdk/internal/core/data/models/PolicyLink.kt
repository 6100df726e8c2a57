package vng.com.sdk.internal.core.data.models

import java.io.Serializable

/**
 * One link of the policy dialog: the text shown and the page it opens.
 */
data class PolicyLink(
    val title: String?,
    val url: String?
) : Serializable
