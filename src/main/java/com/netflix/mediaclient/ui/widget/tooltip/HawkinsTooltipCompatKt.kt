/*
 * Shows a tooltip in a Compose overlay, lined up with an existing Android View. showTooltip reads
 * the anchor's window rectangle once, before showing, and hands a content lambda to the overlay
 * manager's show. AnchoredTooltipBox then places the content at that rectangle inside a full-size
 * container. It corrects for the container's own offset in the window. Closing through the
 * TooltipDismissListener hides the content, reports true and calls showNext. The manager's own
 * dismiss path reports false.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager

/**
 * Places [content] over the window area given by [anchor], compensating for the
 * window offset of the full-size container it is drawn in.
 */
@Composable
private fun AnchoredTooltipBox(
    anchor: Rect,
    content: @Composable BoxScope.() -> Unit
) {
    // This is the container's window y in dp. It starts at 0, so the first frame uses the raw
    // anchor top, and a recomposition follows once the real position is known.
    var height by remember { mutableStateOf(0.dp) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        val density = LocalDensity.current
        // It is remembered per density, so the lambda stays the same between recompositions unless
        // the density changes.
        val onPositioned = remember(density) {
            { layoutCoordinates: LayoutCoordinates ->
                layoutCoordinates
                    .positionInWindow()
                    .y
                    .let { y -> density.run { height = y.toDp() } }
            }
        }

        Box(
            modifier = Modifier
                .onGloballyPositioned(onPositioned)
                .offset(
                    x = with(density) { anchor.left.toDp() },
                    y = with(density) { anchor.top.toDp() } - height
                )
                .width(with(density) { anchor.width().toDp() })
                .height(with(density) { anchor.height().toDp() })
        ) {
            content()
        }
    }
}

/**
 * Passing false marks a dismissal that came through the overlay manager rather than the listener.
 */
private fun notifyDismissRequest(onDismissRequest: ((isStateChange: Boolean) -> Unit)?) {
    onDismissRequest?.invoke(false)
}

fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    modifier: Modifier = Modifier,
    style: HawkinsTooltip.Style? = null,
    properties: PopupProperties = PopupProperties(focusable = true),
    dismissCurrentOverlay: Boolean = true,
    onDismissRequest: ((isStateChange: Boolean) -> Unit)? = null,
    content: @Composable BoxScope.(dismissListener: TooltipDismissListener) -> Unit
) {

    val anchorCoords = intArrayOf(0, 0)
    anchor.getLocationInWindow(anchorCoords)
    // In RTL the x value is mirrored against the display width. A width of 1080, an x of 100 and
    // an anchor width of 200 give 780.
    if (anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        val displayWidth = anchor.resources.displayMetrics.widthPixels
        anchorCoords[0] = displayWidth - anchorCoords[0] - anchor.width
    }

    val anchorOffset = Rect(
        anchorCoords[0],
        anchorCoords[1],
        anchorCoords[0] + anchor.width,
        anchorCoords[1] + anchor.height
    )

    show(
        dismissCurrentOverlay,
        { notifyDismissRequest(onDismissRequest) },
        {
            // When the listener sets this to false, the next composition skips the tooltip and
            // calls showNext instead.
            val isShowing = remember { mutableStateOf(true) }
            if (isShowing.value) {
                AnchoredTooltipBox(anchorOffset) {
                    content(
                        TooltipDismissListener {
                            isShowing.value = false
                            // Passing true marks a dismissal that the tooltip content asked for.
                            onDismissRequest?.invoke(true)
                        }
                    )
                }
            } else showNext() // overlay manager's own method, called once the tooltip is gone
        }
    )
}
