package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/** A tooltip's look and where it sits against its anchor. */
object HawkinsTooltip {
    /** Where the tooltip sits against its anchor. */
    enum class Position { Top, TopStart, TopEnd, Bottom, BottomStart, BottomEnd, Start, End }

    /**
     * The tooltip's colour and shape, the size of its tip (half its base is [tipWidth], its depth
     * [tipHeight]), its gap to the anchor, its margins to the window, and how long it stays
     * (null: until dismissed).
     */
    class Style(
        val position: Position = Position.Top,
        val color: Color,
        val cornerRadius: Dp = 8.dp,
        val tipWidth: Dp = 6.dp,
        val tipHeight: Dp = 6.dp,
        val tipMargin: Dp = 4.dp,
        val contentHorizontalPadding: Dp = 16.dp,
        val contentVerticalPadding: Dp = 10.dp,
        val tooltipStartMargin: Dp = 16.dp,
        val tooltipEndMargin: Dp = 16.dp,
        val tooltipTopMargin: Dp = 0.dp,
        val tooltipBottomMargin: Dp = 0.dp,
        val dismissAfterDuration: Long? = null,
    )

    /** The default style, coloured by the current theme. */
    @Composable
    fun rememberHawkinsTooltipStyle(theme: Theme = LocalTheme.current): Style =
        remember(theme) { Style(color = theme.color(ColorRole.SurfaceInverse)) }
}

/** Lets a tooltip's content dismiss the tooltip. */
fun interface TooltipDismissListener {
    fun dismiss()
}
