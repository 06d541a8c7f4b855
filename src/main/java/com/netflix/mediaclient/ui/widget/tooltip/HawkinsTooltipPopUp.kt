/*
 * Shows a tooltip in a Compose popup that stays transparent until its position is known and then
 * fades in. HawkinsTooltipPopupPositionProvider works out the placement and reports width, height
 * and bias through a callback. Those values go into remembered state that feeds
 * HawkinsTooltipContainer and moves the alpha target from 0 to 1. A local copy of isVisible lets
 * the optional dismiss timer remove the popup, and a new isVisible from the caller resets that
 * copy.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import kotlinx.coroutines.delay

/**
 * Spacing and corner sizes in dp for tooltip layout, kept internal to the module.
 */
internal val TooltipOffset = Dp(12f)
internal val TooltipGap = Dp(8f)
internal val TooltipPadding = Dp(8f)
internal val TooltipInset = Dp(8f)
internal val TooltipMaxPadding = Dp(16f)

internal val DefaultPosition = HawkinsTooltip.Position.Top
internal val TooltipRadius = Dp(4f)

@Composable
fun HawkinsTooltipPopup(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    style: HawkinsTooltip.Style = HawkinsTooltip.rememberHawkinsTooltipStyle(),
    popupProperties: PopupProperties = PopupProperties(
        focusable = true,
    ),
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Local copy of the visibility so the popup can hide itself
    val isVisibleState = remember(isVisible) { mutableStateOf(isVisible) }
    // Leaving this branch drops the popup, its remembered state and the dismiss effect, so showing
    // it again starts with fresh measurements and a transparent tooltip.
    if (isVisibleState.value) {
        val transitionState = remember { MutableTransitionState(false) }
        transitionState.targetState = isVisibleState.value

        val tooltipWidthPx = remember { mutableStateOf<Int?>(null) }
        val tooltipHeightPx = remember { mutableStateOf<Int?>(null) }
        val tooltipBias = remember { mutableStateOf(0.5f) }
        // Stays true until the first position callback, so alpha targets 0 until then.
        val canAnimate = remember { mutableStateOf(true) }

        // Define alpha animation for the tooltip
        val tooltipAlpha = animateFloatAsState(
            targetValue = if (canAnimate.value) 0f else 1f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 150,
            ),
            label = "tooltip_alpha_animation",
        )

        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current

        // Called by the position provider; setting canAnimate to false moves the alpha target to
        // 1, which starts a 200 ms fade after a 150 ms delay.
        val updateMeasurements = { data: HawkinsTooltipPopupPositionProvider.MetaData ->
            tooltipWidthPx.value = data.availableWidth
            tooltipHeightPx.value = data.availableHeight
            tooltipBias.value = data.bias
            canAnimate.value = false
        }
        // Rebuilt on every recomposition with the current density and layout direction.
        val popupPositionProvider =
            HawkinsTooltipPopupPositionProvider(
                density = density,
                layoutDirection = layoutDirection,
                style = style,
                onPositionCalculated = updateMeasurements,
            )

        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = popupProperties,
        ) {
            // Hide once the transition has fully settled on invisible
            if (!transitionState.currentState && !transitionState.targetState) {
                isVisibleState.value = false
            }
            val alpha by tooltipAlpha
            // Receives the reported width as startMargin, the height as endMargin and the bias as
            // indicatorPosition; both margins are null before the first callback.
            HawkinsTooltipContainer(
                style = style,
                modifier = modifier,
                startMargin = tooltipWidthPx.value,
                endMargin = tooltipHeightPx.value,
                indicatorPosition = tooltipBias.value,
                alpha = alpha,
                content = { content() },
            )
        }
        // With no duration set, no timer runs and hiding is left to the caller.
        style.dismissAfterDuration?.let {
            // Keyed on Unit, so the timer starts once each time this branch enters composition and
            // is cancelled if the branch leaves first.
            LaunchedEffect(Unit) {
                delay(it)
                if (isVisibleState.value) {
                    // Setting this to false removes the branch, and the Popup goes with it.
                    isVisibleState.value = false
                }
            }
        }
    }
}
