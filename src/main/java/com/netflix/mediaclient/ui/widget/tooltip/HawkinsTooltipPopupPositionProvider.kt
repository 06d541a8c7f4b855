/*
 * Computes where a tooltip popup goes relative to its anchor for a Compose Popup, chosen by the
 * style's position. calculatePosition sends each call to one of four placement methods; Start and
 * End become left or right depending on the layout direction passed in. Each placement method
 * clamps the offset so the popup keeps edgePadding from the window edges and minTopOffset from the
 * top. It then calls onPositionCalculated with a MetaData before returning the offset: the space
 * available plus an arrow fraction that arrowBias derives from the clamped popup rectangle. Margin
 * fields are converted to pixels once, from the constructor's density; tip sizes are converted on
 * every call.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * PopupPositionProvider for HawkinsTooltip
 * Calculates the position of the tooltip: references: [HawkinsTooltip.Style.position]
 */
internal class HawkinsTooltipPopupPositionProvider(
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val style: HawkinsTooltip.Style,
    private val onPositionCalculated: (MetaData) -> Unit
) : PopupPositionProvider {
    /**
     * Vertical margins in whole pixels (toInt truncates); arrowBias subtracts them from the popup
     * height so the vertical fraction is measured only over the span the arrow can occupy.
     */
    private val topMargin = with(density) { style.tooltipTopMargin.toPx() }.toInt()
    private val bottomMargin = with(density) { style.tooltipBottomMargin.toPx() }.toInt()
    /**
     * Fixed floor for the popup's top edge in placeAbove and verticalOffset; it is also subtracted
     * from every availableHeight.
     */
    private val minTopOffset = with(density) { Dp(36f).toPx() }.toInt()
    /**
     * Resolved with the constructor's layoutDirection and swapped under RTL, so startMargin is
     * always the physical left-side margin that arrowBias adds to the popup's left edge, and
     * endMargin the right-side one.
     */
    private val startMargin = if (layoutDirection == LayoutDirection.Ltr) {
        with(density) { style.tooltipStartMargin.toPx() }.toInt()
    } else {
        with(density) { style.tooltipEndMargin.toPx() }.toInt()
    }
    private val endMargin = if (layoutDirection == LayoutDirection.Ltr) {
        with(density) { style.tooltipEndMargin.toPx() }.toInt()
    } else {
        with(density) { style.tooltipStartMargin.toPx() }.toInt()
    }
    /**
     * Gap kept between the popup and the window edges; it bounds nearly every coerceIn below.
     */
    private val edgePadding = with(density) { Dp(8f).toPx() }.toInt()

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The four Top and Bottom variants share placeAbove or placeBelow and differ only in
        // horizontal alignment.
        return when (style.position) {
            HawkinsTooltip.Position.Bottom -> {
                placeBelow(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    popupContentSize = popupContentSize,
                    alignment = HorizontalPosition.CENTER
                )
            }
            HawkinsTooltip.Position.BottomStart -> {
                placeBelow(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    popupContentSize = popupContentSize,
                    alignment = HorizontalPosition.START
                )
            }
            HawkinsTooltip.Position.BottomEnd -> {
                placeBelow(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    popupContentSize = popupContentSize,
                    alignment = HorizontalPosition.END
                )
            }
            HawkinsTooltip.Position.Top -> {
                placeAbove(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    popupContentSize = popupContentSize,
                    alignment = HorizontalPosition.CENTER
                )
            }
            HawkinsTooltip.Position.TopStart -> {
                placeAbove(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    popupContentSize = popupContentSize,
                    alignment = HorizontalPosition.START
                )
            }
            HawkinsTooltip.Position.TopEnd -> {
                placeAbove(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    popupContentSize = popupContentSize,
                    alignment = HorizontalPosition.END
                )
            }
            // End maps to the right side in LTR and to the left side in RTL; Start does the
            // opposite.
            HawkinsTooltip.Position.End -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    placeRight(
                        anchorBounds = anchorBounds,
                        windowSize = windowSize,
                        popupContentSize = popupContentSize
                    )
                } else {
                    placeLeft(
                        anchorBounds = anchorBounds,
                        windowSize = windowSize,
                        popupContentSize = popupContentSize
                    )
                }
            }
            HawkinsTooltip.Position.Start -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    placeLeft(
                        anchorBounds = anchorBounds,
                        windowSize = windowSize,
                        popupContentSize = popupContentSize
                    )
                } else {
                    placeRight(
                        anchorBounds = anchorBounds,
                        windowSize = windowSize,
                        popupContentSize = popupContentSize
                    )
                }
            }
        }
    }

    // calculates the popup bounds if the tooltip is positioned at left side, to the anchorBounds
    private fun placeLeft(anchorBounds: IntRect, windowSize: IntSize, popupContentSize: IntSize): IntOffset {
        val tipMargin = with(density) { style.tipMargin.toPx() }.toInt()
        val tipHeight = with(density) { style.tipHeight.toPx() }.toInt()

        // xOffset is the popup's right edge, the gap plus tip height to the left of the anchor,
        // kept inside the padded window: anchor left 300, tipMargin 4, tipHeight 8 gives 288.
        val xOffset = (anchorBounds.left - tipMargin - tipHeight)
            .coerceIn(edgePadding, windowSize.width - edgePadding)

        // The popup is laid out leftwards from xOffset but may not pass the left padding: width
        // 200 gives x = 88, while width 400 with edgePadding 20 pins x at 20.
        val x = (xOffset - popupContentSize.width).coerceIn(edgePadding, xOffset)
        val y = verticalOffset(anchorBounds = anchorBounds, popupContentSize, windowSize)

        // Width is everything left of xOffset. Height is the window below the top floor. The bias
        // rectangle is capped at xOffset and at the bottom padding, and only the Y fraction is
        // reported because the arrow sits on a vertical side.
        onPositionCalculated(
            MetaData(
                availableWidth = xOffset - edgePadding,
                availableHeight = windowSize.height - (minTopOffset + edgePadding),
                bias = (
                    arrowBias(
                        anchorBounds,
                        IntRect(
                            left = x,
                            top = y,
                            right = (x + popupContentSize.width).coerceAtMost(xOffset),
                            bottom = (y + popupContentSize.height).coerceAtMost(
                                windowSize.height - edgePadding
                            )
                        )
                    )
                    )
                    .pivotFractionY
            )
        )
        return IntOffset(x, y)
    }

    // calculates the popup bounds if the tooltip is positioned at right side, to the anchorBounds
    private fun placeRight(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize
    ): IntOffset {
        val tipMargin = with(density) { style.tipMargin.toPx() }.toInt()
        val tipHeight = with(density) { style.tipHeight.toPx() }.toInt()

        // left is the first column right of the anchor after the gap and tip, clamped into the
        // window; right is the padded window edge.
        val left = (anchorBounds.right + tipMargin + tipHeight)
            .coerceIn(edgePadding, windowSize.width - edgePadding)
        val right = (windowSize.width - edgePadding)
        val y = verticalOffset(anchorBounds = anchorBounds, popupContentSize, windowSize)

        // Clamping the same expression into [left, right] returns left, because left is that
        // expression already clamped into a range ending at right.
        val x = (anchorBounds.right + tipMargin + tipHeight)
            .coerceIn(left, right)

        // Reports the width between the anchor-side column and the padded right edge; the bias
        // rectangle is capped at right, and only the Y fraction is sent.
        onPositionCalculated(
            MetaData(
                availableWidth = right - left,
                availableHeight = windowSize.height - (minTopOffset + edgePadding),
                bias = (
                    arrowBias(
                        anchorBounds,
                        IntRect(
                            left = x,
                            top = y,
                            right = (x + popupContentSize.width).coerceAtMost(right),
                            bottom = (y + popupContentSize.height).coerceAtMost(
                                windowSize.height - edgePadding
                            )
                        )
                    )
                    )
                    .pivotFractionY
            )
        )
        return IntOffset(x, y)
    }

    // calculates the popup bounds if the tooltip is positioned at top side, to the anchorBounds
    private fun placeAbove(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        alignment: HorizontalPosition
    ): IntOffset {
        val tipMargin = with(density) { style.tipMargin.toPx() }.toInt()
        val tipHeight = with(density) { style.tipHeight.toPx() }.toInt()

        val x = alignedX(
            anchorBounds = anchorBounds,
            layoutDirection = layoutDirection,
            popupContentSize = popupContentSize,
            windowSize = windowSize,
            alignment = alignment
        )
        // Puts the popup's bottom tipMargin plus tipHeight above the anchor: top 500, margin 4,
        // height 100, tip 8 gives y = 388. The value is clamped between the top floor and the
        // anchor's top.
        val y = (anchorBounds.top - tipMargin - popupContentSize.height - tipHeight)
            .coerceIn(minTopOffset, anchorBounds.top)

        // Height available is the gap between the floor and the anchor, minus the tip. The
        // rectangle's bottom is capped at the anchor's top. The X fraction is reported because the
        // arrow sits on the horizontal edge.
        onPositionCalculated(
            MetaData(
                availableWidth = horizontalOffset(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    alignment = alignment
                ),
                availableHeight = (anchorBounds.top - minTopOffset - tipHeight),
                bias = (
                    arrowBias(
                        anchorBounds,
                        IntRect(
                            left = x,
                            top = y,
                            right = (x + popupContentSize.width).coerceAtMost(
                                windowSize.width - edgePadding
                            ),
                            bottom = (y + popupContentSize.height).coerceAtMost(
                                anchorBounds.top
                            )
                        )
                    )
                    )
                    .pivotFractionX
            )
        )
        return IntOffset(x, y)
    }

    // calculates the popup bounds if the tooltip is positioned at bottom side, to the anchorBounds
    private fun placeBelow(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        alignment: HorizontalPosition
    ): IntOffset {
        // tipMargin stays a float here and is rounded after summing, unlike the other placement
        // methods, which truncate it first.
        val tipMargin = with(density) { style.tipMargin.toPx() }
        val tipHeight = with(density) { style.tipHeight.toPx() }.toInt()

        val x = alignedX(
            anchorBounds = anchorBounds,
            layoutDirection = layoutDirection,
            popupContentSize = popupContentSize,
            windowSize = windowSize,
            alignment = alignment
        )
        // Top edge sits below the anchor plus the gap and tip: bottom 300, margin 4.5, tip 8 gives
        // 312.5, which rounds to 313. It is kept between the anchor's bottom and the bottom
        // padding.
        val y = (anchorBounds.bottom + tipMargin + tipHeight).roundToInt().coerceIn(
            anchorBounds.bottom,
            windowSize.height - edgePadding
        )

        // Height available is what is left below the anchor after padding and tip; the X fraction
        // goes to the callback.
        onPositionCalculated(
            MetaData(
                availableWidth = horizontalOffset(
                    anchorBounds = anchorBounds,
                    windowSize = windowSize,
                    layoutDirection = layoutDirection,
                    alignment = alignment
                ),
                availableHeight = windowSize.height - anchorBounds.bottom - edgePadding - tipHeight,
                bias = (
                    arrowBias(
                        anchorBounds,
                        IntRect(
                            left = x,
                            top = y,
                            right = (x + popupContentSize.width).coerceAtMost(
                                windowSize.width - edgePadding
                            ),
                            bottom = (y + popupContentSize.height).coerceAtMost(
                                windowSize.height - edgePadding
                            )
                        )
                    )
                    )
                    .pivotFractionX
            )
        )
        return IntOffset(x, y)
    }

    /**
     * Returns the width the content may use for a given alignment. START in LTR grows rightwards
     * from the anchor's left edge, so the room is the window width minus padding minus
     * anchor.left. END in LTR is bounded by the anchor's right edge, and the two swap under RTL.
     */
    private fun horizontalOffset(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        alignment: HorizontalPosition
    ): Int {
        when (alignment) {
            HorizontalPosition.START -> {
                return if (layoutDirection == LayoutDirection.Ltr) {
                    windowSize.width - edgePadding - anchorBounds.left
                } else {
                    anchorBounds.right - edgePadding
                }
            }
            HorizontalPosition.CENTER -> {
                // shl 1 doubles the padding, one for each side: width 1080, padding 20 gives 1040.
                return windowSize.width - (edgePadding shl 1)
            }
            HorizontalPosition.END -> {
                return if (layoutDirection == LayoutDirection.Ltr) {
                    anchorBounds.right - edgePadding
                } else {
                    windowSize.width - edgePadding - anchorBounds.left
                }
            }
        }
    }

    // calculates the y value of the offset to the content.
    // This is mainly used to position the tooltip's Arrow inline the anchor's center when tooltip is start or end positioned
    private fun verticalOffset(
        anchorBounds: IntRect,
        popupContentSize: IntSize,
        windowSize: IntSize
    ): Int {
        // The arrow box height cancels out: arrowTopOffset minus tipShift equals the anchor centre
        // minus half the content height. For example, anchor top 400 and height 100 with content
        // 200 gives 350, before clamping to the floor and bottom padding.
        val centerOfAnchor = anchorBounds.top + anchorBounds.height * 0.5
        val arrowSize = with(density) { (style.cornerRadius * 2f + style.tipWidth).toPx() }
        val arrowTopOffset = centerOfAnchor - (arrowSize / 2f)

        // Shift that centers the content on the tip
        val tipShift = (popupContentSize.height - arrowSize) * 0.5

        return (arrowTopOffset - tipShift).roundToInt()
            .coerceIn(minTopOffset, windowSize.height - edgePadding)
    }

    // calculates the x value of the offset to the content.
    // This is mainly used to positon the tooltip's Arrow inline the anchor's center when tooltip is top or bottom positioned
    private fun alignedX(
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        windowSize: IntSize,
        alignment: HorizontalPosition
    ): Int {
        // Chooses the popup's left edge. START aligns it with the anchor's left edge, END aligns
        // the right edges, and CENTER centres the popup on the anchor. Both CENTER branches give
        // the same centre, and popupContentSize.width / 2 is integer division: anchor 100..180
        // with width 201 gives 140 - 100 = 40. Only this left edge is clamped, so a wide popup can
        // still reach past the right padding.
        val x = when (alignment) {
            HorizontalPosition.START -> anchorBounds.left
            HorizontalPosition.CENTER -> if (layoutDirection == LayoutDirection.Ltr) {
                (anchorBounds.left + anchorBounds.width * 0.5 - popupContentSize.width / 2).roundToInt()
            } else {
                (anchorBounds.right - anchorBounds.width * 0.5 - popupContentSize.width / 2).roundToInt()
            }

            HorizontalPosition.END -> anchorBounds.right - popupContentSize.width
        }
            .coerceIn(edgePadding, windowSize.width - edgePadding)

        return x
    }

    // calculates the horizontal and vertical bias of the tooltip
    private fun arrowBias(anchorBounds: IntRect, arrow: IntRect): TransformOrigin {
        // Horizontal fraction of the popup, minus its side margins, at which the arrow should
        // point. A popup wholly left of the anchor gives 1, one wholly right of it gives 0, and
        // zero width gives 0.
        val horizontalBias = if (arrow.left < anchorBounds.right) { // Popup starts before the anchor's right edge
            if (arrow.right <= anchorBounds.left) { // Popup ends before the anchor's left edge
                1f
            } else {
                if (arrow.width == 0) {
                    0f
                } else {
                    // When the anchor begins inside the popup, the fraction comes from the
                    // anchor's centre: popup 0..400 with margins 16 and anchor 100..200 gives (150
                    // - 16) / 368 ≈ 0.36.
                    if (anchorBounds.left > arrow.left) {
                        val arrowLeft = arrow.left + startMargin // includes the start margin
                        (anchorBounds.right - anchorBounds.width * 0.5 - arrowLeft).toFloat() / (
                            arrow.width -
                                (startMargin + endMargin)
                            )
                    } else {
                        // Otherwise it uses the centre of the overlap between the anchor and the
                        // inset popup, with integer division. For example, popup 100..500 with
                        // margins 16 and anchor 80..180 gives (116 + 180) / 2 = 148, and (148 -
                        // 116) / 368 ≈ 0.09. An empty overlap can go negative, and the final clamp
                        // handles that.
                        val arrowLeft = arrow.left + startMargin // includes the start margin
                        val arrowRight = arrow.right - endMargin
                        val intersectionCenter = (
                            max(anchorBounds.left, arrowLeft) +
                                min(anchorBounds.right, arrowRight)
                            ) / 2
                        (intersectionCenter - arrowLeft).toFloat() / (arrow.width - (startMargin + endMargin))
                    }
                }
            }
        } else {
            0f
        }

        // Same scheme vertically, with topMargin and bottomMargin as insets; a popup no taller
        // than the anchor is pinned to the middle with 0.5.
        val verticalBias = if (arrow.top < anchorBounds.bottom) { // Popup starts above the anchor's bottom edge
            if (arrow.bottom <= anchorBounds.top) { // Popup ends above the anchor's top edge
                1f
            } else {
                if (arrow.height == 0) {
                    0f
                } else if (arrow.height <= anchorBounds.height) {
                    // setting bias to 0.5 to disable vertical alignment when anchor size is not smaller than tooltip/pane size
                    0.5f
                } else {
                    if (anchorBounds.top > arrow.top) {
                        val arrowTop = arrow.top + topMargin
                        // The anchor's vertical centre, floored at zero, measured from the inset
                        // popup top.
                        val cP = (anchorBounds.bottom - anchorBounds.height * 0.5).coerceAtLeast(0.0)
                        ((cP - arrowTop).toFloat() / (arrow.height - (topMargin + bottomMargin)))
                    } else {
                        val arrowTop = arrow.top + topMargin
                        val arrowBottom = arrow.bottom - bottomMargin
                        val intersectionCenter = (
                            max(anchorBounds.top, arrowTop) +
                                min(anchorBounds.bottom, arrowBottom)
                            ) / 2
                        (intersectionCenter - arrowTop).toFloat() / (arrow.height - (topMargin + bottomMargin))
                    }
                }
            }
        } else {
            0f
        }

        // Both fractions are clamped into 0..1 and packed as a TransformOrigin; each placement
        // method reads only the axis its arrow runs along.
        return TransformOrigin(
            horizontalBias
                .coerceAtLeast(0f)
                .coerceAtMost(1f),
            verticalBias
                .coerceAtLeast(0f)
                .coerceAtMost(1f)
        )
    }

    /**
     * Passed to onPositionCalculated on every placement: the pixel space the content may use and
     * the arrow's 0..1 position along the popup edge.
     */
    data class MetaData(val availableWidth: Int, val availableHeight: Int, val bias: Float)

    /**
     * Horizontal alignment of a popup placed above or below its anchor; START and END are resolved
     * against the layout direction only in horizontalOffset.
     */
    private enum class HorizontalPosition {
        START, CENTER, END
    }
}
