/*
 * Draws a Compose tooltip bubble: a Material3 Card with rounded corners holding the caller's
 * content, plus a triangular tip painted by a background modifier. The background's GenericShape
 * contains only the tip triangle, and the Card draws the body. addTipPath chooses the edge for the
 * tip from the style position and the layout direction. It places the tip along that edge at the
 * fraction indicatorPosition. The tip's points lie outside the layout bounds, in the space left by
 * the style's tooltip margins.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.max

@Suppress("LongParameterList")
@Composable
fun HawkinsTooltipContainer(
    style: HawkinsTooltip.Style,
    modifier: Modifier = Modifier,
    startMargin: Int? = null,
    endMargin: Int? = null,
    indicatorPosition: Float = 0.5F,
    alpha: Float = 1f,
    content: @Composable BoxScope.() -> Unit
) {
    // The tip is built from Dp values, so density is captured here for the shape lambda.
    val density = LocalDensity.current
    // Room reserved for the rounded corners plus the tip
    val extraSpace = style.cornerRadius * 2 +
        max(style.tipWidth, style.tipHeight)
    // startMargin and endMargin are pixel counts that cap width and height in every branch; null
    // leaves that bound unspecified. Side positions set the minimum on height, and the others set
    // it on width.
    val tooltipModifier = Modifier.then(
        when (style.position) {
            HawkinsTooltip.Position.Start,
            HawkinsTooltip.Position.End -> modifier
                .sizeIn(
                    minHeight = extraSpace,
                    maxWidth = startMargin?.let { with(density) { it.toDp() } } ?: Dp.Unspecified,
                    maxHeight = endMargin?.let { with(density) { it.toDp() } } ?: Dp.Unspecified
                )
            HawkinsTooltip.Position.Bottom,
            HawkinsTooltip.Position.Top,
            HawkinsTooltip.Position.TopEnd,
            HawkinsTooltip.Position.TopStart,
            HawkinsTooltip.Position.BottomEnd,
            HawkinsTooltip.Position.BottomStart -> modifier
                .sizeIn(
                    minWidth = extraSpace,
                    maxWidth = startMargin?.let { with(density) { it.toDp() } } ?: Dp.Unspecified,
                    maxHeight = endMargin?.let { with(density) { it.toDp() } } ?: Dp.Unspecified
                )
        }
    ).padding(
        start = style.tooltipStartMargin,
        top = style.tooltipTopMargin,
        end = style.tooltipEndMargin,
        bottom = style.tooltipBottomMargin
    ).background(
        color = style.color.copy(alpha = alpha),
        shape = GenericShape { size: Size, layoutDirection: LayoutDirection ->
            addTipPath(density, style, indicatorPosition, this, size, layoutDirection)
        }
    ).alpha(alpha)
    Card(
        modifier = tooltipModifier,
        shape = RoundedCornerShape(style.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = style.color)
    ){
        Box(
            modifier = Modifier.padding(
                horizontal = style.contentHorizontalPadding,
                vertical = style.contentVerticalPadding
            ),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

// Tip on the left edge, pointing left
private fun addLeftTip(path: Path,
                       tipSize: Size,
                       size: Size,
                       indicatorPosition: Float){
    // The triangle's base lies on x = 0 and spans twice tipWidth. With height 100,
    // indicatorPosition 0.5 and tipWidth 8px, the base runs from y 42 to 58 and the apex is at
    // (-tipHeight, 50).
    val y = size.height * indicatorPosition
    path.moveTo(x = 0f, y = y - tipSize.width)
    path.lineTo(x = 0 - tipSize.height, y = y)
    path.lineTo(x = 0f, y = y + tipSize.width)
}

// Tip on the right edge, pointing right
private fun addRightTip(path: Path,
                        tipSize: Size,
                        size: Size,
                        indicatorPosition: Float){
    // This mirrors addLeftTip. The base lies on the right edge and the apex lies tipHeight beyond
    // it.
    val x = size.width
    val y = size.height * indicatorPosition
    path.moveTo(x = x, y = y - tipSize.width)
    path.lineTo(x = x + tipSize.height, y = y)
    path.lineTo(x = x, y = y + tipSize.width)
}

private fun addTipPath(density: Density,
                       style: HawkinsTooltip.Style,
                       indicatorPosition: Float,
                       path:Path,
                       size: Size,
                       layoutDirection: LayoutDirection){
    // tipWidth is the half-width of the base, and tipHeight is how far the apex reaches out from
    // the edge.
    val tipSize = Size(with(density) { style.tipWidth.toPx() }, with(density) { style.tipHeight.toPx() })
    when (style.position) {
        HawkinsTooltip.Position.Top,
        HawkinsTooltip.Position.TopEnd,
        HawkinsTooltip.Position.TopStart -> {
            // Top positions put the tip on the bottom edge, pointing down, and do not mirror x for
            // right-to-left layouts.
            val x = size.width * indicatorPosition
            val y = size.height
            path.moveTo(x = x - tipSize.width, y = y)
            path.lineTo(x = x, y = y + tipSize.height)
            path.lineTo(x = x + tipSize.width, y = y)
        }
        HawkinsTooltip.Position.Bottom,
        HawkinsTooltip.Position.BottomEnd,
        HawkinsTooltip.Position.BottomStart -> {
            // Bottom positions put the tip on the top edge, pointing up. In right-to-left layout
            // the fraction is measured from the right, so width 200 with indicatorPosition 0.25
            // gives x = 150.
            val x = if (layoutDirection == LayoutDirection.Rtl) {
                size.width * (1.0f - indicatorPosition)
            } else {
                size.width * indicatorPosition
            }
            path.moveTo(x = x - tipSize.width, y = 0f)
            path.lineTo(x = x, y = 0 - tipSize.height)
            path.lineTo(x = x + tipSize.width, y = 0f)
        }
        HawkinsTooltip.Position.End -> {
            // A tooltip at End points back toward the start, so left-to-right layout uses the left
            // edge.
            if (layoutDirection == LayoutDirection.Ltr) {
                addLeftTip(path, tipSize, size, indicatorPosition)
            } else {
                addRightTip(path, tipSize, size, indicatorPosition)
            }
        }
        HawkinsTooltip.Position.Start -> {
            // Start is the reverse case, pointing toward the end side, which is the right edge in
            // left-to-right layout.
            if (layoutDirection == LayoutDirection.Ltr) {
                addRightTip(path, tipSize, size, indicatorPosition)
            } else {
                addLeftTip(path, tipSize, size, indicatorPosition)
            }
        }
    }
}
