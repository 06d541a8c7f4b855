/*
 * Draws a Compose tooltip: a rounded, shadowed box holding padded text, with a small triangular
 * notch poking out of one side. HawkinsTooltip builds one GenericShape and uses it for both the
 * shadow and the background, so both follow the same outline. The shape's builder calls notchPath
 * with the composition's density. notchPath first adds the rounded rectangle, then one Path
 * extension draws a triangle just outside that rectangle's edge. Start and End notches swap sides
 * under right-to-left layout.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.text
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.theming.LocalTheme
import com.netflix.hawkins.consumer.tokens.theming.currentColor
import com.netflix.hawkins.consumer.tokens.theming.resolveColor

// Outlines the rounded tooltip body and adds a triangular notch on the side given by the placement.
private fun notchPath(
	density: Density,
	placement: HawkinsTooltipNotchPlacement,
	path: Path,
	size: Size,
	layoutDirection: LayoutDirection
) {
	// Each drawer spreads the notch base ±width around its anchor, so the base is 12dp wide and
	// the notch is 6dp deep. At density 2 that is a 24px base and a 12px depth.
	val tooltipNotchSize = Size(
		width = density.run { 6.dp.toPx() },
		height = density.run { 6.dp.toPx() }
	)
	val width = size.width
	val height = size.height
	// At density 2 the corners get an 8px radius.
	val cornerRadius = density.run { 4.dp.toPx() }

	// Start/End notches sit at 12% / 88% of the width, Center ones in the middle.
	when (placement) {
		HawkinsTooltipNotchPlacement.BottomStart -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			// For example, with a width of 200px at density 2, the anchor is at 24px, so the base
			// runs from 12px to 36px along the bottom edge.
			path.drawBottomNotch(tooltipNotchSize, size, 0.12f)
		}
		HawkinsTooltipNotchPlacement.BottomEnd -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			path.drawBottomNotch(tooltipNotchSize, size, 0.88f)
		}
		HawkinsTooltipNotchPlacement.BottomCenter -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			path.drawBottomNotch(tooltipNotchSize, size, 0.5f)
		}
		HawkinsTooltipNotchPlacement.TopStart -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			path.drawTopNotch(tooltipNotchSize, size, 0.12f)
		}
		HawkinsTooltipNotchPlacement.TopEnd -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			path.drawTopNotch(tooltipNotchSize, size, 0.88f)
		}
		HawkinsTooltipNotchPlacement.TopCenter -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			path.drawTopNotch(tooltipNotchSize, size, 0.5f)
		}
		HawkinsTooltipNotchPlacement.StartCenter -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			// In Ltr the start side is the left edge. In Rtl it is the right edge, so the end-side
			// drawer is used.
			if (layoutDirection == LayoutDirection.Ltr) {
				path.drawStartNotch(tooltipNotchSize, size)
			} else {
				path.drawEndNotch(tooltipNotchSize, size)
			}
		}
		HawkinsTooltipNotchPlacement.EndCenter -> {
			path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
			// This mirrors StartCenter: the right edge in Ltr and the left edge in Rtl.
			if (layoutDirection == LayoutDirection.Ltr) {
				path.drawEndNotch(tooltipNotchSize, size)
			} else {
				path.drawStartNotch(tooltipNotchSize, size)
			}
		}
	}
}

@Composable
fun HawkinsTooltip(
	text: String,
	placement: HawkinsTooltipNotchPlacement,
	modifier: Modifier = Modifier,
	inverse: Boolean = false,
	theme: Theme = LocalTheme.current,
) {
	val density = LocalDensity.current
	// The builder lambda runs with the Path as its receiver, which is passed on as `this`. The
	// density is captured from the composition when HawkinsTooltip runs.
	val tooltipShape = GenericShape { size, layoutDirection ->
		notchPath(density, placement, this, size, layoutDirection)
	}
	// The shadow's ambient color comes from currentColor, while the background color is resolved
	// against the theme parameter. With clip = false, the content is not clipped to the notched
	// shape.
	Box(modifier = modifier
		.shadow(
			elevation = 8.dp,
			shape = tooltipShape,
			clip = false,
			ambientColor = currentColor(Tokens.Color.TooltipShadow),
		)
		.background(
			color = resolveColor(Tokens.Color.TooltipBackground, theme),
			shape = tooltipShape,
		),
		contentAlignment = Alignment.Center) {
		Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), contentAlignment = Alignment.CenterStart) {
			text(
				content = text,
				color = Tokens.Color.TooltipText,
				theme = theme,
				typography = if (inverse) Tokens.Typography.Inverse else Tokens.Typography.Primary
			)
		}
	}
}

/**
 * anchorX is a fraction of the box width. The triangle's base lies on the bottom edge, and its
 * apex sits tooltipNotchSize.height below it.
 */
private fun Path.drawBottomNotch(
	tooltipNotchSize: Size,
	boxSize: Size,
	anchorX: Float
) {
	val anchorXNorm = boxSize.width * anchorX
	val anchorYNorm = boxSize.height
	moveTo(x = anchorXNorm - tooltipNotchSize.width, y = anchorYNorm)
	lineTo(x = anchorXNorm, y = anchorYNorm + tooltipNotchSize.height)
	lineTo(x = anchorXNorm + tooltipNotchSize.width, y = anchorYNorm)
}

private fun Path.drawTopNotch(
	tooltipNotchSize: Size,
	boxSize: Size,
	anchorX: Float
) {
	val width = boxSize.width
	val anchorXNorm = width * anchorX
	moveTo(x = anchorXNorm - tooltipNotchSize.width, y = 0F)
	// The apex has a negative y, so it sits above the top edge, outside the box bounds.
	lineTo(x = anchorXNorm, y = 0F - tooltipNotchSize.height)
	lineTo(x = anchorXNorm + tooltipNotchSize.width, y = 0F)
}

private fun Path.drawStartNotch(
	tooltipNotchSize: Size,
	boxSize: Size,
) {
	val anchorXNorm = 0F
	val anchorYNorm = boxSize.height * 0.5f
	// On side notches, width serves as the vertical half-base and height as the horizontal depth.
	// Here the apex points left of x = 0.
	moveTo(x = anchorXNorm, y = anchorYNorm - tooltipNotchSize.width)
	lineTo(x = anchorXNorm - tooltipNotchSize.height, y = anchorYNorm)
	lineTo(x = anchorXNorm, y = anchorYNorm + tooltipNotchSize.width)
}

private fun Path.drawEndNotch(
	tooltipNotchSize: Size,
	boxSize: Size,
) {
	// The base lies on the right edge at x = width, and the apex extends height to the right.
	val anchorXNorm = boxSize.width
	val anchorYNorm = boxSize.height * 0.5f
	moveTo(x = anchorXNorm, y = anchorYNorm - tooltipNotchSize.width)
	lineTo(x = anchorXNorm + tooltipNotchSize.height, y = anchorYNorm)
	lineTo(x = anchorXNorm, y = anchorYNorm + tooltipNotchSize.width)
}
