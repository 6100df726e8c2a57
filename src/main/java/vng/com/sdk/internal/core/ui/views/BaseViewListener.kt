/*
 * Every method has an empty body, so an implementer overrides only the header clicks it handles.
 * SDKLayoutBackground calls them with the clicked view, and calls onLanguageChanged with the
 * chosen language as well.
 */
package vng.com.sdk.internal.core.ui.views

import android.view.View

/**
 * Clicks on the header of [SDKLayoutBackground]; each has an empty default:
 * onAttached support, onHidden close, onSupportClick cancel, onShown help, onPositionChanged
 * other login methods, onDragStarted back, onDragEnded continue, onLanguageChanged a new language.
 */
interface BaseViewListener {
    fun onAttached(view: View) {}
    fun onHidden(view: View) {}
    fun onShown(view: View) {}
    fun onPositionChanged(view: View) {}
    fun onLanguageChanged(view: View, language: String) {}
    fun onSupportClick(view: View) {}
    fun onDragStarted(view: View) {}
    fun onDragEnded(view: View) {}
}
