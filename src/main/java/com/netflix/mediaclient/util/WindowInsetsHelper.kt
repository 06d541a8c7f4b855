package com.netflix.mediaclient.util

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.netflix.nfgsdk.R
import com.netflix.mediaclient.util.PaddingAndMargins as ViewBounds

private val SCRIM_COLOR = Color.argb(128, 0x1B, 0x1B, 0x1B)

/**
 * Utility function to assist with applying window insets to views.
 * The view bounds are fetched and stored into the view using setTag().
 * They are then reused for each subsequent layout.
 *
 * @param applyStart: Apply left/start padding for the view
 * @param applyEnd: Apply right/end padding for the view
 * @param applyTop: Apply top padding for the view
 * @param applyBottom: Apply bottom padding for the view
 * @param applyMarginStart: Apply left/start margin for the view
 * @param applyMarginEnd: Apply right/end margin for the view
 * @param applyMarginBottom: Apply bottom margin for the view
 * @param insetTypes: Apply window insets values for the system types, defaults to
 *                    systemBars and display cutout
 * @param boundsProvider: Specify the provider function for your view's bounds, defaults to
 *                        loading the bounds off the view's tag or creation if it doesn't exist
 */
fun applyWindowInsets(
    view: View,
    applyStart: Boolean = false,
    applyEnd: Boolean = false,
    applyTop: Boolean = false,
    applyBottom: Boolean = false,
    applyMarginStart: Boolean = false,
    applyMarginEnd: Boolean = false,
    applyMarginBottom: Boolean = false,
    insetTypes: Int = WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout(),
    boundsProvider: () -> ViewBounds = { view.boundsOf() }
) {
    // Bounds are captured once, before any insets arrive, so each inset pass adds to the original
    // padding and margins instead of stacking on the previous pass's result.
    val valid_bounds = boundsProvider.invoke()
    // The top margin never receives the inset here, since applyMarginTop is fixed to false.
    ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
        applyInsetsToView(
            insetTypes,
            applyStart,
            applyEnd,
            applyTop,
            applyBottom,
            valid_bounds,
            applyMarginStart,
            applyMarginEnd,
            applyMarginTop = false,
            applyMarginBottom,
            view,
            insets
        )
    }
    // Forces a dispatch so the listener runs even if insets were delivered before it was attached.
    view.requestApplyInsets()
}

fun scrimColor(): Int = SCRIM_COLOR

/**
 * Applies window insets to the view
 */
@Suppress("LongParameterList")
private fun applyInsetsToView(
    insetTypes: Int,
    applyStart: Boolean,
    applyEnd: Boolean,
    applyTop: Boolean,
    applyBottom: Boolean,
    bounds: ViewBounds,
    applyMarginStart: Boolean,
    applyMarginEnd: Boolean,
    applyMarginTop: Boolean,
    applyMarginBottom: Boolean,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val inset = insets.getInsets(insetTypes)
    // Apply window insets as padding
    if (applyStart || applyEnd || applyTop || applyBottom) {
        // Start and end flags swap in RTL so they land on the physical left or right. Example: RTL
        // with only applyStart pads the right by inset.right.
        val isLtr = view.layoutDirection == View.LAYOUT_DIRECTION_LTR
        val paddingStart = if (isLtr) applyStart else applyEnd
        val paddingEnd = if (isLtr) applyEnd else applyStart
        // Example: bounds.paddingTop 8 and inset.top 24 gives 32 on every pass, never 56.
        val paddingTop = bounds.paddingTop + if (applyTop) inset.top else 0
        val paddingBottom = bounds.paddingBottom + if (applyBottom) inset.bottom else 0
        view.setPadding(
            bounds.paddingLeft + if (paddingStart) inset.left else 0,
            paddingTop,
            bounds.paddingRight + if (paddingEnd) inset.right else 0,
            paddingBottom
        )
    }

    // Apply window insets as margin
    if (applyMarginStart || applyMarginEnd || applyMarginTop || applyMarginBottom) {
        // This cast throws if the layout params aren't MarginLayoutParams; it is only reached when
        // a margin flag is set.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val isLtr = view.layoutDirection == View.LAYOUT_DIRECTION_LTR
        val marginStart = if (isLtr) applyMarginStart else applyMarginEnd
        val marginEnd = if (isLtr) applyMarginEnd else applyMarginStart
        params.topMargin = bounds.topMargin + if (applyMarginTop) inset.top else 0
        params.bottomMargin = bounds.bottomMargin + if (applyMarginBottom) inset.bottom else 0
        params.leftMargin = bounds.leftMargin + if (marginStart) inset.left else 0
        params.rightMargin = bounds.rightMargin + if (marginEnd) inset.right else 0
        view.layoutParams = params
    }
    // Insets are returned unconsumed, so child views still receive them.
    return insets
}

/**
 * Bounds are cached under a view tag, so later calls on the same view reuse the first-recorded
 * padding and margins.
 */
private fun View.boundsOf(): ViewBounds {
    var bounds = getTag(R.id.andsdk_base_bounds_view_tag) as? ViewBounds
    if (bounds == null) {
        bounds = with(ViewBounds) { fromView() }
        setTag(R.id.andsdk_base_bounds_view_tag, bounds)
    }
    return bounds
}
