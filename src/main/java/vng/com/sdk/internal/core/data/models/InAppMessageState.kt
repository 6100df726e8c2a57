/*
 * Lists three states: idle, showing an in-app message, or showing the app inbox.
 */
package vng.com.sdk.internal.core.data.models

enum class InAppMessageState {
    IDLE, SHOWING_IN_APP_MESSAGE, SHOWING_APP_INBOX,
}
