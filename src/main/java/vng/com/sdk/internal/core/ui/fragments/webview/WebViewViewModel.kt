package vng.com.sdk.internal.core.ui.fragments.webview

import androidx.lifecycle.SavedStateHandle
import vng.com.sdk.internal.core.ui.base.LoadingViewModel
import javax.inject.Inject

/**
 * Carries the page URL and the portal flag from saved state to WebViewFragment, reports itself as
 * blocking, and gives a page size of pageLimit, which defaults to 20.
 */
internal class WebViewViewModel @Inject constructor() : LoadingViewModel() {
    var url: String? = null
    var csPortal: Boolean = false
    var pageLimit = 20
    override fun getPageSize() = pageLimit

    override fun isBlocking() = true

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        url = savedStateHandle["url"]
        val csPortal = savedStateHandle.get<Boolean>("is_cs_portal")
        // A missing "is_cs_portal" entry means plain, non-portal mode.
        this.csPortal = csPortal ?: false
    }
}
