/*
 * Reads and changes window state for an activity: app icon, window bounds, display cutout, system
 * bar insets and an immersive full-screen mode. The cutout and inset getters read the decor view's
 * root insets, which are null until the view is attached, and then return null. The insetX
 * extensions turn a null cutout into 0, so getDisplayCutout(activity).insetLeft() needs no null
 * check. findActivity unwraps ContextWrapper layers to reach the activity.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.DisplayCutoutCompat

object WindowUtils {
    fun getAppIcon(context: Context): Drawable =
        context.applicationInfo.loadIcon(context.packageManager)
    /**
     * Returns the icon resource id, which is 0 when the application declares no icon.
     */
    fun getAppIconRes(context: Context) = context.applicationInfo.icon

    fun getWindowBounds(activity: Activity): Rect =
        activity.windowManager.getCurrentWindowMetrics().bounds
    fun getDisplayCutout(activity: Activity): DisplayCutoutCompat? =
        activity.window.decorView.rootWindowInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it).displayCutout }
    /**
     * For example, a null cutout gives 0 on every side, while a cutout with a left safe inset of
     * 80 gives 80 here.
     */
    fun DisplayCutoutCompat?.insetLeft(): Int = this?.safeInsetLeft ?: 0
    fun DisplayCutoutCompat?.insetRight(): Int = this?.safeInsetRight ?: 0
    fun DisplayCutoutCompat?.insetTop(): Int = this?.safeInsetTop ?: 0
    fun DisplayCutoutCompat?.insetBottom(): Int = this?.safeInsetBottom ?: 0
    fun setupImmersive(activity: Activity) {
        // SHORT_EDGES lets the window lay out into cutout areas on the short edges of the screen,
        // so content can fill the space under the hidden bars.
        activity.window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        val windowInsetsController =
            WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe from an edge shows the bars for a short time, and they hide again without any
        // call from the app.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }

    /**
     * Returns only the navigation bar insets, while getSystemBarInsets below also includes the
     * status bar.
     */
    fun getSecondaryInsets(activity: Activity): Insets? {
        val rootView: View = activity.window.decorView
        return activity.window.decorView.rootWindowInsets?.let { windowInsets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, rootView)
            windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        }
    }

    fun getSystemBarInsets(activity: Activity): Insets? {
        val rootView: View = activity.window.decorView
        return activity.window.decorView.rootWindowInsets?.let { windowInsets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, rootView)
            windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * tailrec makes the walk down the wrapper chain a loop. A theme wrapper around an activity
     * returns that activity; an application context unwraps to a base that is not a wrapper and
     * gives null.
     */
    tailrec fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
}
