/*
 * A floating action button that lives in its own window and is dragged by changing that window's
 * layout params through a WindowManager. attachWindow must be called first: until it supplies the
 * manager, params and root view, touches get the normal FAB handling and the move methods return
 * early. A drag goes from onTouchEvent through clamped params updates to moveWindowTo, which
 * slides the window to the nearer left or right edge and reports the final position as fractions
 * to positionChangedListener. dragStateListener hears each drag phase with the button's screen
 * center, and snapToDismissZone can pin the button to a point until the finger leaves a snap
 * radius. scheduleFade dims the button after idle time and restores it on touch.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.internal.core.helper.extensions.alternateLayoutType
import vng.com.sdk.internal.core.helper.extensions.layoutTypeForRotation
import vng.com.sdk.internal.core.helper.extensions.readField
import vng.com.sdk.internal.core.helper.extensions.updateViewSafely
import vng.com.sdk.internal.core.helper.extensions.writeField
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class MovableFloatingActionButton : FloatingActionButton {

    /**
     * View whose CoordinatorLayout gravity and layout direction updateCoordinatorAnchor switches
     * as the button's x crosses a threshold; while null the anchor updates do nothing.
     */
    private var childView: View? = null
    /**
     * Only the most recent fade coroutine is kept, so a new request cancels a pending one.
     */
    private var animationJob: Job? = null
    /**
     * Set together by attachWindow; until both the manager and params are present, onTouchEvent
     * falls back to the default handling and the move methods return early.
     */
    private var windowManager: WindowManager? = null
    private var windowParams: WindowManager.LayoutParams? = null
    private var rootView: View? = null
    /**
     * Window position and raw touch point captured at the start of a drag; each move adds the
     * finger's raw delta to this origin, and they are reset when the button leaves the dismiss
     * zone.
     */
    private var dragStartX = 0
    private var dragStartY = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    var positionChangedListener: ButtonSizeListener? = null
    var dragStateListener: ButtonPositionListener? = null
    /**
     * While true, moves keep the button pinned at the dismiss center instead of following the
     * finger.
     */
    private var inDismissZone = false
    /**
     * Screen point the button was snapped to, used to measure how far the finger has pulled away.
     */
    private var dismissCenterX = 0f
    private var dismissCenterY = 0f

    // Offset between the button's on-screen location and the window position.
    private var touchOffsetX = 0
    private var touchOffsetY = 0

    private var lastDownX = 0f
    private var lastDownY = 0f
    // Movement below this many pixels counts as a click
    private val touchSlop = 10f

    constructor(context: Context) : super(context, null)
    /**
     * Reads fabCustomSize from the layout attributes, using the default FAB style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.applyCustomSizeAttributes(
            context,
            attrs,
            com.google.android.material.R.attr.floatingActionButtonStyle
        )
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.applyCustomSizeAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Refreshed on attach and on every layout so the excluded area follows the root view's current
     * size.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.updateGestureExclusion()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        this.updateGestureExclusion()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a window to move, the button behaves as a normal FAB.
        val wm = windowManager ?: return super.onTouchEvent(event)
        val params = windowParams ?: return super.onTouchEvent(event)
        // maxX and maxY are the upper bounds for the window position; the button is kept within 0
        // to max minus its size on each axis.
        val maxX: Int = wm.alternateLayoutType
        val maxY: Int = wm.layoutTypeForRotation
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragStartX = params.x
                dragStartY = params.y
                touchDownX = event.rawX
                touchDownY = event.rawY
                // The touch offset is the gap between where the button is drawn and the window
                // origin, e.g. screen x 620 with params.x 600 gives 20; it is added back when
                // reporting the button's center.
                val loc = IntArray(2); getLocationOnScreen(loc)
                touchOffsetX = loc[0] - params.x
                touchOffsetY = loc[1] - params.y
                scaleX = 0.95f; scaleY = 0.95f
                // Restores full opacity and cancels any pending fade while the finger is down.
                scheduleFade(true)
                // Center example: params.x 600, offset 20 and width 150 give 600 + 20 + 75 = 695.
                val fabCenterX = (params.x + touchOffsetX).toFloat() + width / 2f
                val fabCenterY = (params.y + touchOffsetY).toFloat() + height / 2f
                this.dragStateListener?.onButtonPositioned(DragPhase.STARTED, fabCenterX, fabCenterY)
                // Claiming the down event is what makes the later MOVE and UP events arrive here.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Pinned: the finger may wander inside the snap radius without moving the button.
                if (inDismissZone) {
                    val dx = event.rawX - dismissCenterX
                    val dy = event.rawY - dismissCenterY
                    val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                    val snapRadius = context.resources.getDimension(R.dimen.sdk_dismiss_zone_snap_radius)
                    if (distance > snapRadius) {
                        inDismissZone = false
                        // Leaving the zone places the button centered under the finger, then
                        // clamps it inside the bounds.
                        params.x =
                            (event.rawX - touchOffsetX - width / 2.0f).toInt()
                        params.y =
                            (event.rawY - touchOffsetY - height / 2.0f).toInt()
                        params.x = params.x.coerceIn(0, maxX - width)
                        params.y = params.y.coerceIn(0, maxY - height)
                        wm.updateViewSafely(rootView, params)
                        // The drag origin is reset here so the next normal move continues from
                        // this new spot instead of jumping back toward the original down point.
                        touchDownX = event.rawX
                        touchDownY = event.rawY
                        dragStartX = params.x
                        dragStartY = params.y
                        scaleX = 0.95f; scaleY = 0.95f
                    }
                } else {
                    // Example: dragStartX 900, finger moved +200, maxX 1080, width 150: 1100 is
                    // clamped to 930.
                    val normalDeltaX = (event.rawX - touchDownX).roundToInt()
                    val normalDeltaY = (event.rawY - touchDownY).roundToInt()
                    params.x = (dragStartX + normalDeltaX).coerceIn(0, maxX - width)
                    params.y = (dragStartY + normalDeltaY).coerceIn(0, maxY - height)
                    wm.updateViewSafely(rootView, params)
                }
                // Collapses the button on any move; setExpanded returns early when it is already
                // collapsed.
                setExpanded(false)
                // While pinned, the anchor is left alone, since the window was either placed by
                // snapToDismissZone or not moved.
                if (!inDismissZone) {
                    updateCoordinatorAnchor(params.x.toFloat())
                }
                val fabCenterX = (params.x + touchOffsetX).toFloat() + width / 2f
                val fabCenterY = (params.y + touchOffsetY).toFloat() + height / 2f
                this.dragStateListener?.onButtonPositioned(DragPhase.MOVING, fabCenterX, fabCenterY)
                return true
            }
            MotionEvent.ACTION_UP -> {
                scaleX = 1.0f; scaleY = 1.0f
                val fabCenterX = (params.x + touchOffsetX).toFloat() + width / 2f
                val fabCenterY = (params.y + touchOffsetY).toFloat() + height / 2f
                // Releasing while pinned reports the end of the drag at the current center and
                // clears the pinned state, leaving the window where it is; no edge snap or fade is
                // scheduled here.
                if (inDismissZone) {
                    this.dragStateListener?.onButtonPositioned(DragPhase.ENDED_DRAG, fabCenterX, fabCenterY)
                    inDismissZone = false
                } else {
                    val totalDx = event.rawX - touchDownX
                    val totalDy = event.rawY - touchDownY
                    // Both axes must stay under touchSlop: a 6 px by 4 px wobble is a click, while
                    // 12 px on either axis is a drag.
                    if (abs(totalDx) < touchSlop && abs(totalDy) < touchSlop) {
                        scheduleFade(false)
                        this.dragStateListener?.onButtonPositioned(DragPhase.ENDED_CLICK, fabCenterX, fabCenterY)
                        // performClick's result, whether a click listener ran, is returned as the
                        // touch result.
                        return performClick()
                    } else {
                        val finalX = params.x
                        val finalY = params.y
                        // Snaps to the nearer horizontal edge: with maxX 1080 and width 150,
                        // finalX 600 is past 540 so targetX is 930, while 540 or less goes to 0.
                        val targetX = if (finalX > maxX / 2) maxX - width else 0
                        val targetY = finalY.coerceIn(0, maxY - height)

                        // ENDED_DRAG carries the release center, reported before the snap
                        // animation moves the window.
                        this.dragStateListener?.onButtonPositioned(DragPhase.ENDED_DRAG, fabCenterX, fabCenterY)
                        moveWindowTo(finalX, targetX, params, wm, targetY)
                    }
                }
                return true
            }
            else -> {
                // Other actions, such as cancel, go to the default handling.
                return super.onTouchEvent(event)
            }
        }
    }

    fun setChildView(view: View) {
        childView = view
    }

    /**
     * Before the superclass applies the new size, the same value is passed to writeField for the
     * field named maxImageSize on the impl object read with readField and on the button itself.
     */
    override fun setCustomSize(size: Int) {
        val impl = FloatingActionButton::class.java.readField("impl", this)
        if (impl != null) {
            impl::class.java.writeField("maxImageSize", impl, size)
        }
        FloatingActionButton::class.java.writeField("maxImageSize", this, size)
        super.setCustomSize(size)
    }

    /**
     * An unchanged state returns false without touching the anchor; otherwise the anchor is
     * recomputed from the view's x before the expand state changes.
     */
    override fun setExpanded(expanded: Boolean): Boolean {
        if (isExpanded == expanded) {
            return false
        }
        updateCoordinatorAnchor(x)
        return super.setExpanded(expanded)
    }

    fun setInDismissZone(inDismissZone: Boolean) {
        this.inDismissZone = inDismissZone
    }

    fun isInDismissZone(): Boolean = inDismissZone

    /**
     * The pinned state is set before the window checks, so the button counts as in the zone even
     * with no window attached; the window is then centered on the given point by removing the
     * touch offset and half the button size.
     */
    fun snapToDismissZone(centerX: Float, centerY: Float) {
        inDismissZone = true
        dismissCenterX = centerX
        dismissCenterY = centerY
        val params = windowParams ?: return
        val wm = windowManager ?: return
        params.x = (centerX - touchOffsetX - width / 2f).toInt()
        params.y = (centerY - touchOffsetY - height / 2f).toInt()
        wm.updateViewSafely(rootView, params)
    }

    /**
     * Uses the Material FAB styleable with the default FAB widget style as fallback; a missing
     * fabCustomSize gives 0, and the typed array is recycled afterwards.
     */
    private fun applyCustomSizeAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        val attributes = context.obtainStyledAttributes(
            attrs, com.google.android.material.R.styleable.FloatingActionButton,
            defStyleAttr, com.google.android.material.R.style.Widget_Design_FloatingActionButton
        )
        this.customSize =
            attributes.getDimensionPixelSize(com.google.android.material.R.styleable.FloatingActionButton_fabCustomSize, 0)
        attributes.recycle()
    }

    /**
     * Fades from full to half opacity over 500 ms; fillAfter keeps the button at half opacity
     * after the animation ends until clearAnimation runs.
     */
    private val fadeAnimation: AlphaAnimation =
        AlphaAnimation(1f, 0.5f).apply { duration = 500; fillAfter = true }

    /**
     * On Android 10 and later, the whole root view is excluded from system gestures so a drag
     * starting near the screen edge moves the button; before attachWindow sets rootView this does
     * nothing.
     */
    private fun updateGestureExclusion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val root = rootView ?: return
            val rects: MutableList<Rect> =
                ArrayList()
            rects.add(
                Rect(
                    0,
                    0,
                    root.width,
                    root.height
                )
            )
            root.systemGestureExclusionRects = rects
        }
    }

    /**
     * Must be called before the button can be dragged or moved; it also starts the idle fade.
     */
    fun attachWindow(wm: WindowManager, lp: WindowManager.LayoutParams, rootView: View
    ) {
        windowManager = wm
        windowParams = lp
        this.rootView = rootView
        scheduleFade(false)
    }

    /**
     * Places the button at the nearer edge without animation, choosing the side from lastOffsetX
     * and clamping lastOffsetY into range.
     */
    fun snapToEdge(lastOffsetX: Float, lastOffsetY: Float) {
        val wm = windowManager ?: return
        val params = windowParams ?: return
        val buttonWidth = this.width
        val buttonHeight = this.height
        // A button that has not been measured cannot compute its edge, so the call is posted to
        // run again later, repeating until width and height are non-zero.
        if (buttonWidth == 0 || buttonHeight == 0) {
            post { snapToEdgeDeferred(this, lastOffsetX, lastOffsetY) }
            return
        }
        val maxX: Int = wm.alternateLayoutType
        val maxY: Int = wm.layoutTypeForRotation
        val currentX: Int = lastOffsetX.toInt()
        val currentY: Int = lastOffsetY.toInt().coerceIn(
            0,
            maxY - buttonHeight
        )
        // Same side choice as a drag release: x past half of maxX goes right, otherwise left.
        val targetX: Int = if (currentX > maxX / 2) maxX - buttonWidth else 0
        moveWindowTo(
            currentX,
            targetX,
            params,
            wm,
            currentY,
            false
        )
    }

    private fun snapToEdgeDeferred(
        button: MovableFloatingActionButton,
        f1: Float,
        f2: Float
    ) {
        button.snapToEdge(f1, f2)
    }

    /**
     * Animated moves slide only x and apply targetY at the end; instant moves set both at once.
     * Either way the move ends with the idle fade and a report of x and y as fractions of maxX and
     * maxY.
     */
    private fun moveWindowTo(
        currentX: Int,
        targetX: Int,
        lp: WindowManager.LayoutParams,
        wm: WindowManager,
        targetY: Int,
        isAnimation: Boolean = true
    ) {
        val maxX = wm.alternateLayoutType
        val maxY = wm.layoutTypeForRotation
        if (isAnimation) {
            val animator = ValueAnimator.ofInt(currentX, targetX)
            animator.duration = 200
            animator.addUpdateListener { animator ->
                applyAnimatedWindowX(
                    lp,
                    wm,
                    this,
                    animator
                )
            }
            animator.addListener(
                SnapAnimationListener(lp, targetX, targetY, wm, this, maxX, maxY)
            )
            animator.start()
        } else {
            lp.x = targetX
            lp.y = targetY
            wm.updateViewSafely(rootView, lp)
            scheduleFade(false)
            // Example: targetX 930 with maxX 1080 reports about 0.86 for x.
            positionChangedListener?.onSizeChanged(
                targetX.toFloat() / maxX.toFloat(),
                targetY.toFloat() / maxY.toFloat()
            )
        }
    }

    /**
     * Each animation frame writes the value into params.x, pushes it to the window and moves the
     * child's anchor with it.
     */
    private fun applyAnimatedWindowX(
        params: WindowManager.LayoutParams,
        manager: WindowManager,
        button: MovableFloatingActionButton,
        animator: ValueAnimator
    ) {
        val animatedValue = animator.animatedValue as Int
        params.x = animatedValue
        manager.updateViewSafely(button.rootView, params)
        button.updateCoordinatorAnchor(animatedValue.toFloat())
    }

    /**
     * Starts from the window's current x, so an animated move slides from where the button is now.
     */
    fun moveTo(targetX: Int, targetY: Int, animate: Boolean = true) {
        val params = windowParams ?: return
        val wm = windowManager ?: return
        moveWindowTo(params.x, targetX, params, wm, targetY, animate)
    }

    /**
     * visible true sets full opacity at once; false waits delayMillis, 3000 ms by default, then
     * plays fadeAnimation. A later call cancels the wait, so the fade only runs after that much
     * time with no new request.
     */
    fun scheduleFade(visible: Boolean, delayMillis: Long = 3000) {
        animationJob?.cancel()
        animationJob = flow { emit(visible) }.onEach {
            // runCatching keeps failures from the view calls, and the cancellation thrown out of
            // delay, from escaping the coroutine.
            runCatching {
                clearAnimation()
                if (visible) {
                    alpha = 1.0f
                } else {
                    delay(delayMillis)
                    clearAnimation()
                    startAnimation(fadeAnimation)
                }
            }
        }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * The threshold is the child's width plus its left and right margins: with width 300 and
     * margins of 16 each, x up to 332 takes the first branch with left-to-right direction, and
     * larger x the second with right-to-left. Only a child with CoordinatorLayout params is
     * changed.
     */
    private fun updateCoordinatorAnchor(newX: Float) {
        val child = childView ?: return
        val leftMargin =
            (child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val rightMargin =
            (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        if (newX <= child.width + leftMargin + rightMargin) {
            val params =
                child.layoutParams as? CoordinatorLayout.LayoutParams ?: return
            params.anchorGravity = 21
            params.gravity = 21
            child.layoutDirection =
                View.LAYOUT_DIRECTION_LTR
        } else {
            val params =
                child.layoutParams as? CoordinatorLayout.LayoutParams ?: return
            params.anchorGravity = 19
            params.gravity = 19
            child.layoutDirection =
                View.LAYOUT_DIRECTION_RTL
        }
    }

    /**
     * Completes an animated snap, holding the targets and the bounds captured when the animation
     * began.
     */
    class SnapAnimationListener(
        private val params: WindowManager.LayoutParams,
        private val targetX: Int,
        private val targetY: Int,
        private val wm: WindowManager,
        private val button: MovableFloatingActionButton,
        private val maxX: Int,
        private val maxY: Int
    ) :
        AnimatorListenerAdapter() {
        /**
         * Writes both final coordinates, since the animation only moved x, then starts the idle
         * fade and reports the position as fractions of the captured bounds.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            params.x = targetX
            params.y = targetY
            wm.updateViewSafely(
                button.rootView,
                params
            )
            button.scheduleFade(false)
            button.positionChangedListener?.onSizeChanged(
                targetX.toFloat() / this.maxX.toFloat(),
                targetY.toFloat() / this.maxY.toFloat()
            )
        }
    }
}
