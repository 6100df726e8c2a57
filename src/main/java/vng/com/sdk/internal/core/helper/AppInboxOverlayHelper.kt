/*
 * Keeps a single floating button in its own application window over the current activity, and
 * decides from four flags whether it may show. Every public entry point ends in attach or remove.
 * attach records the activity as host, removes the button when the request, hide or dismiss state
 * forbids it, and otherwise rebuilds it on that activity's window manager. The drag listener turns
 * button gestures into opening the inbox or the dismiss screen, whose outcome comes back through
 * onDismissConfirmed or onDismissCancelled.
 */
package vng.com.sdk.internal.core.helper

import android.app.Activity
import android.graphics.PixelFormat
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.hypot
import vng.com.sdk.R
import vng.com.sdk.internal.core.enums.NotificationEventType
import vng.com.sdk.internal.core.helper.extensions.removeViewSafely
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.appInbox.AppInboxFragment
import vng.com.sdk.internal.core.ui.fragments.dismissConfirm.DismissConfirmFragment
import vng.com.sdk.internal.core.ui.widgets.ButtonPositionListener
import vng.com.sdk.internal.core.ui.widgets.DragPhase
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton

/**
 * The floating app inbox button over the game's activity. A tap opens the inbox; a drag into the
 * dismiss zone at the bottom centre asks how long to hide it (DismissConfirmFragment). It stays
 * hidden while the game hides it, until a new message after "new message", and for the rest of
 * the session after "next session".
 */
object AppInboxOverlayHelper {
    /**
     * The last activity given to attach. It is kept even when attach declined to show the button,
     * so later calls can bring the button back on that activity.
     */
    private var host: Activity? = null
    private var root: FrameLayout? = null
    /**
     * Set by the first showAppInbox overload and never cleared here, so after one request the
     * button may reappear whenever the other flags allow.
     */
    private var isRequested = false
    private var isHidden = false
    private var dismissMode: NotificationEventType? = null

    fun isAppInboxShowing() = root?.isAttachedToWindow == true

    fun showAppInbox(activity: Activity, hasUnReadNotices: Boolean = false, isMergeV2: Boolean = false) {
        isRequested = true
        // Unread notices lift an "until new message" dismissal; any other dismissal stays in
        // force.
        if (hasUnReadNotices && dismissMode == NotificationEventType.NEW_MESSAGE) dismissMode = null
        attach(activity)
    }

    /** Moves a requested button onto [activity], the one now in front. */
    fun showAppInbox(activity: Activity, force: Boolean) {
        if (force && isRequested) attach(activity)
    }

    fun hideAppInbox(hidden: Boolean) {
        isHidden = hidden
        if (hidden) remove() else host?.let { attach(it) }
    }

    fun onConfigurationChanged() {
        // Removing first makes attach rebuild the window instead of returning early at the
        // same-activity check.
        host?.let { remove(); attach(it) }
    }

    fun onDismissConfirmed(mode: NotificationEventType) {
        dismissMode = mode
        remove()
    }

    /** A new in-app message arrived: a button hidden "until a new message" comes back. */
    fun onNewTriggerReceived() {
        if (dismissMode != NotificationEventType.NEW_MESSAGE) return
        dismissMode = null
        host?.let { activity -> activity.runOnUiThread { attach(activity) } }
    }

    /** The dismiss screen closed without a choice: the button comes back. */
    fun onDismissCancelled(isCancel: Boolean = false) {
        SdkLogger.debug(SdkLogger.LogType.apolloAppInbox, "Inbox dismiss cancelled: $isCancel")
        if (dismissMode == null) host?.let { attach(it) }
    }

    private fun attach(activity: Activity) {
        host = activity
        if (!isRequested || isHidden || dismissMode != null || activity.isFinishing) return remove()
        if (isAppInboxShowing() && root?.context === activity) return
        remove()
        val wm = activity.windowManager
        // FLAG_NOT_FOCUSABLE keeps key input with the game's window, and TYPE_APPLICATION ties the
        // overlay to this activity's window.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.START }
        val frame = FrameLayout(activity)
        // The button is a Material view; the game's activity may have a plain platform theme.
        val button = MovableFloatingActionButton(ContextThemeWrapper(activity, R.style.SDKMainTheme)).apply {
            setImageResource(R.drawable.sdk_button_vng)
            contentDescription = activity.getString(R.string.sdk_inbox)
            dragStateListener = DragListener(activity, this)
        }
        frame.addView(button)
        wm.addView(frame, params)
        button.attachWindow(wm, params, frame)
        root = frame
    }

    private fun remove() {
        val frame = root ?: return
        // Because root is cleared first, a removal that fails still leaves the helper treating the
        // button as gone.
        root = null
        (frame.context as? Activity)?.windowManager?.removeViewSafely(frame)
    }

    private class DragListener(
        private val activity: Activity,
        private val button: MovableFloatingActionButton
    ) : ButtonPositionListener {
        override fun onButtonPositioned(state: DragPhase, buttonCenterX: Float, buttonCenterY: Float) {
            // With a 1080x1920 screen and a 60 px radius, the zone centre is (540, 1800). A button
            // centred at (560, 1790) is about 22 px away, which is under 60, so it snaps.
            val radius = activity.resources.getDimension(R.dimen.sdk_dismiss_zone_snap_radius)
            val zoneX = DisplayConstants.getScreenWidth() / 2f
            val zoneY = DisplayConstants.getScreenHeight() - 2 * radius
            when (state) {
                DragPhase.MOVING -> if (hypot(buttonCenterX - zoneX, buttonCenterY - zoneY) < radius) {
                    button.snapToDismissZone(zoneX, zoneY)
                }
                DragPhase.ENDED_DRAG -> if (button.isInDismissZone()) {
                    // The button is removed before the dismiss screen opens. It returns only
                    // through onDismissCancelled and stays off after onDismissConfirmed.
                    remove()
                    activity.startActivity(MainActivity.newIntent(activity, DismissConfirmFragment::class.java))
                }
                DragPhase.ENDED_CLICK ->
                    activity.startActivity(MainActivity.newIntent(activity, AppInboxFragment::class.java))
                DragPhase.STARTED -> {}
            }
        }
    }
}
