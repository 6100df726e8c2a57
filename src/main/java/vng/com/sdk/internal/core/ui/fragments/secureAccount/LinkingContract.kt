/*
 * Describes what a linking screen exposes: its anchor view and linking type name.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.view.View

interface LinkingContract {
    val anchorView: View
    val linkingTypeName: String
}
