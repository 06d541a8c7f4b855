/*
 * Shows a non-focusable popup over an activity and keeps it tied to that activity's lifetime. On
 * each show call it registers application-wide activity lifecycle callbacks once, remembers the
 * activity by hash code, works out a corner position from gravity, margins, cutout and system bar
 * insets, then asks the subclass to build its content before displaying it. Display waits for the
 * activity's content view to attach if needed. dismiss unregisters the callbacks and clears the
 * registered flag, which also stops a pending deferred show.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.util.WindowUtils
import com.netflix.mediaclient.util.WindowUtils.insetBottom
import com.netflix.mediaclient.util.WindowUtils.insetLeft
import com.netflix.mediaclient.util.WindowUtils.insetRight
import com.netflix.mediaclient.util.WindowUtils.insetTop
import com.netflix.nfgsdk.R

/**
 * Common base for Netflix popup windows, to handle tricky parts of layout such as whether the
 * popup has been registered with an activity lifecycle callback and correct positioning.
 */
abstract class NetflixPopupWindow(context: Context) : PopupWindow() {

    private val resourceContext = context
    private val appContext = context.applicationContext as Application
    /**
     * Holds the hash code of the activity the popup follows and stays -1 until show runs; the
     * callbacks compare against it because they receive every activity in the application.
     */
    private var activityHash: Int = -1
    private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityDestroyed(destroyedActivity: Activity) {
            if (destroyedActivity.hashCode() == activityHash) dismiss()
        }

        override fun onActivityPaused(pausedActivity: Activity) {
            // A finishing activity is paused before it is destroyed, so this dismisses the popup
            // earlier than the destroy callback would.
            if (pausedActivity.isFinishing && pausedActivity.hashCode() == activityHash) dismiss()
        }
    }
    /**
     * Prevents registering the callbacks twice, and tells the deferred attach listener whether
     * dismiss has run since show.
     */
    private var isRegistered = false
    /**
     * Stays NONE until show computes a position; the deferred listener reads it when the view
     * attaches.
     */
    protected var popupWindowLocation = PopupWindowLocation.NONE

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        animationStyle = R.style.SdkNotificationAnimation
    }

    /**
     * Called from show with the activity before the popup is displayed, so subclasses set the
     * content view here.
     */
    protected abstract fun updateContentView(context: Context)

    override fun dismiss() {
        // Runs even if show never registered; removing callbacks that are not registered has no
        // effect.
        appContext.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        isRegistered = false
        super.dismiss()
    }

    /**
     * Gravity is not used here, but overrides can give different margins for left and right
     * placement.
     */
    open fun getHorizontalMargin(gravity: Int): Int {
        return resourceContext.resources
            .getDimensionPixelSize(R.dimen.overlay_component_margin)
    }

    protected open fun getVerticalMargin(): Int {
        return resourceContext.resources
            .getDimensionPixelSize(R.dimen.overlay_component_margin)
    }

    fun show(activity: Activity, popupWindowGravity: Int = Gravity.TOP or Gravity.RIGHT) {
        if (!isRegistered) {
            appContext.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            isRegistered = true
            activityHash = activity.hashCode()
        }

        //get and store layout position
        popupWindowLocation = PopupWindowLocation.createLocationWithMarginAndCutout(
            popupWindowGravity,
            getVerticalMargin(),
            getHorizontalMargin(popupWindowGravity),
            WindowUtils.getDisplayCutout(activity),
            WindowUtils.getSystemBarInsets(activity)
        )
        updateContentView(activity)
        // Reassigned on every call so the lifecycle callbacks follow the activity most recently
        // passed to show.
        activityHash = activity.hashCode()
        val rootView = activity.requireViewById<View>(android.R.id.content)
        // showAtLocation needs the anchor view to be attached to a window, so an unattached root
        // defers display.
        if (rootView.isAttachedToWindow) {
            showAtLocation(
                rootView,
                popupWindowLocation.gravity,
                popupWindowLocation.x,
                popupWindowLocation.y
            )
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Not shown if dismiss() ran before the root view attached.
                    if (isRegistered) showAtLocation(
                        rootView,
                        popupWindowLocation.gravity,
                        popupWindowLocation.x,
                        popupWindowLocation.y
                    )
                    // Removes itself after the first attach, so the popup is shown at most once
                    // for this show call.
                    rootView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    data class PopupWindowLocation(var gravity: Int, var x: Int, var y: Int) {
        companion object {
            val NONE = PopupWindowLocation(-1, -1, -1)

            /**
             * Each offset is the larger of the cutout inset and the system bar inset on that edge,
             * with a missing bar inset counted as 0, plus the margin. For example, TOP or RIGHT
             * with cutout top 80, bar top 63, both right insets 0 and margins of 16 gives x = 16
             * and y = 96. With a RIGHT or BOTTOM gravity, the window offsets count from that edge.
             */
            fun createLocationWithMarginAndCutout(
                gravity: Int,
                verticalMargin: Int,
                horizontalMargin: Int,
                displayCutoutCompat: DisplayCutoutCompat?,
                systemBarsInset: Insets?
            ) = when (gravity) {
                // Only the four exact corner combinations are matched; any other gravity value
                // yields NONE.
                Gravity.TOP or Gravity.LEFT -> {
                    val topOffset = displayCutoutCompat.insetTop()
                        .coerceAtLeast(systemBarsInset?.top ?: 0)
                    val leftOffset = displayCutoutCompat.insetLeft()
                        .coerceAtLeast(systemBarsInset?.left ?: 0)
                    PopupWindowLocation(
                        gravity,
                        leftOffset + horizontalMargin,
                        topOffset + verticalMargin
                    )
                }
                Gravity.TOP or Gravity.RIGHT -> {
                    val topOffset = displayCutoutCompat.insetTop()
                        .coerceAtLeast(systemBarsInset?.top ?: 0)
                    val rightOffset = displayCutoutCompat.insetRight()
                        .coerceAtLeast(systemBarsInset?.right ?: 0)
                    PopupWindowLocation(
                        gravity,
                        rightOffset + horizontalMargin,
                        topOffset + verticalMargin
                    )
                }
                Gravity.BOTTOM or Gravity.LEFT -> {
                    val bottomOffset = displayCutoutCompat.insetBottom()
                        .coerceAtLeast(systemBarsInset?.bottom ?: 0)
                    val leftOffset = displayCutoutCompat.insetLeft()
                        .coerceAtLeast(systemBarsInset?.left ?: 0)
                    PopupWindowLocation(
                        gravity,
                        leftOffset + horizontalMargin,
                        bottomOffset + verticalMargin
                    )
                }
                Gravity.BOTTOM or Gravity.RIGHT -> {
                    val bottomOffset = displayCutoutCompat.insetBottom()
                        .coerceAtLeast(systemBarsInset?.bottom ?: 0)
                    val rightOffset = displayCutoutCompat.insetRight()
                        .coerceAtLeast(systemBarsInset?.right ?: 0)
                    PopupWindowLocation(
                        gravity,
                        rightOffset + horizontalMargin,
                        bottomOffset + verticalMargin
                    )
                }
                else -> NONE
            }
        }
    }
}
