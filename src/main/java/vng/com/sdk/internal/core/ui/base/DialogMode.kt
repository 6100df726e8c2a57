/*
 * Display modes a dialog can be switched between: normal or account.
 */
package vng.com.sdk.internal.core.ui.base

enum class DialogMode {
    NORMAL, ACCOUNT
}
