/*
 * Compose UI helpers: a success icon that fades in while rotating, an animated shimmer background,
 * modifiers applied by condition or nullability, edge fades, and impression callbacks. The edge
 * fades draw content into an offscreen layer and then mask it with a gradient. The list-aware fade
 * and the keyed impression read LazyListState through derivedStateOf, so the modifier recomposes
 * only when the computed value changes. The success animation's fade and rotation share
 * defaultTween.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.ColorToken
import com.netflix.hawkins.consumer.tokens.color.resolveColor

import com.netflix.nfgsdk.R

import kotlinx.coroutines.delay

@Composable
fun AnimatedSuccess(
    visible: Boolean,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    onFinished: (() -> Unit)? = null
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = defaultTween),
    ) {
        // The icon starts half a turn back at -180 degrees and reaches 0 over the 1000 ms
        // defaultTween, in step with the fade-in.
        val rotation = remember { Animatable(-180f) }
        // Keyed on Unit, so the effect runs once each time the animated content enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            try {
                rotation.animateTo(0f, defaultTween)
                // Display success status for a bit after animation
                delay(500)
            } finally {
                // Inside finally, so onFinished also runs if the coroutine is cancelled, for
                // example when the content leaves composition mid-animation.
                onFinished?.invoke()
            }
        }
        Icon(
            icon = HawkinsIcon.Success,
            contentDescription = stringResource(R.string.social_action_success_content_description),
            modifier = Modifier.rotate(rotation.value),
            size = size,
            color = ColorToken.Semantic.SuccessIcon
        )
    }
}

@Composable
fun Modifier.shimmerBrush(
    width: Int = 250,
    height: Float = 270f,
    durationMillis: Int = 1500,
    color: Color = resolveColor(ColorToken.Semantic.ShimmerBase),
): Modifier = composed {
    // The alpha ramp 0.2, 0.3, 0.4, 0.3, 0.2 makes the band brightest in its middle.
    val gradientColors = listOf(
        color.copy(alpha = 0.2f),
        color.copy(alpha = 0.3f),
        color.copy(alpha = 0.4f),
        color.copy(alpha = 0.3f),
        color.copy(alpha = 0.2f),
    )
    val infiniteTransition = rememberInfiniteTransition(label = "Shimmer transition")
    // With the defaults, the value runs linearly from 0 to 1750 (250 + 1500) over 1500 ms and then
    // jumps back to 0.
    val animatedOffset = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = (width + durationMillis).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )
    // The gradient runs from x = offset - width to x = offset, and from y = 0 to y = height, so a
    // diagonal band sweeps across. At offset 1000 with the defaults, the band runs from x = 750 to
    // x = 1000.
    val brush = Brush.linearGradient(
        colors = gradientColors,
        start = Offset(animatedOffset.value -width, 0f),
        end = Offset(x = animatedOffset.value, y = height)
    )
    this.background(brush)
}

/**
 * Applies one of the given [Modifier] lambdas to itself depending on [condition].
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier {
    return if (condition) ifTrue()
    else ifFalse()
}

/**
 * A common fading edge modifier, apply to a list to get a determinate fade from edge to edge
 */
fun Modifier.verticalFadingEdge(fadeStartRatio: Float, fadeEndRatio: Float): Modifier {
    // The stops are fractions of the height. With 0.1 and 0.2, content fades in over the top 10%,
    // stays opaque from 0.1 to 0.8, and fades out over the bottom 20%.
    val brush = Brush.verticalGradient(
        0f to Color.Transparent,
        fadeStartRatio to Color.Black,
        (1f - fadeEndRatio) to Color.Black,
        1f to Color.Transparent,
    )
    // The offscreen layer confines the DstIn blend to this element's own pixels, so the mask
    // doesn't punch through whatever lies behind it.
    return graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        drawContent()
        // DstIn keeps the drawn content only where the brush is opaque, scaling it by the brush
        // alpha.
        drawRect(
            brush = brush,
            blendMode = BlendMode.DstIn
        )
    }
}

/**
 * A common fading edge modifier, apply to a list to get a determinate fade from edge to edge.
 */
fun Modifier.horizontalFadingEdge(fadeStartRatio: Float, fadeEndRatio: Float): Modifier {
    // This works the same as the vertical fade, but the stop fractions are measured across the
    // width.
    val brush = Brush.horizontalGradient(
        0f to Color.Transparent,
        fadeStartRatio to Color.Black,
        (1f - fadeEndRatio) to Color.Black,
        1f to Color.Transparent,
    )
    return graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        drawContent()
        drawRect(
            brush = brush,
            blendMode = BlendMode.DstIn,
        )
    }
}
/**
 * A common fading edge modifier, apply to a list to get a determinate fade from edge to edge.
 * Handles cases where the first item / last item do not have any offset on the screen.
 */
fun Modifier.horizontalFadingEdge(fadeStartRatio: Float, listState: LazyListState): Modifier = composed {
    // Both helpers receive fadeStartRatio as a pixel width and turn it into a fraction of the
    // viewport width.
    val fadeStartRatioState = remember { derivedStateOf { fadeStartFraction(listState, fadeStartRatio) } }
    val fadeEndRatioState = remember { derivedStateOf { fadeEndFraction(listState, fadeStartRatio) } }
    horizontalFadingEdge(fadeStartRatioState.value, fadeEndRatioState.value)
}

private fun fadeStartFraction(
    listState: LazyListState,
    sizePx: Float,
): Float {
    val viewportSize = listState.layoutInfo.viewportSize

    // Before the first layout the viewport width is 0, and returning early avoids dividing by it.
    if (viewportSize.width == 0) {
        return 0f
    }

    // At the first item, the fade grows with the scroll offset up to sizePx. For example, offset
    // 30, size 80 and width 400 give 0.075, and an unscrolled list gets no start fade.
    val fadeWidthPx =
        if (listState.firstVisibleItemIndex == 0) {
            listState.firstVisibleItemScrollOffset.toFloat()
                .coerceAtMost(sizePx)
        } else {
            sizePx
        }

    return fadeWidthPx / viewportSize.width
}

private fun fadeEndFraction(listState: LazyListState, sizePx: Float): Float {
    val layoutInfo = listState.layoutInfo

    val viewportSize = layoutInfo.viewportSize

    if (viewportSize.width == 0) {
        return 0f
    }

    // The capped overflow is used only when the last item is visible. The overflow is the item's
    // end minus the viewport width less both paddings. For example, offset 350 and size 100 in a
    // 400 px viewport with no padding give 50, so 0.125. Otherwise the full sizePx is used.
    val fadeWidthPx =
        layoutInfo.visibleItemsInfo.lastOrNull()
            ?.takeIf { it.index == layoutInfo.totalItemsCount - 1 }
            ?.let { lastItem ->
                lastItem.offset + lastItem.size -
                        (viewportSize.width - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding)
            }
            ?.toFloat()
            ?.coerceAtMost(sizePx) ?: sizePx

    return fadeWidthPx / viewportSize.width
}

/**
 * A non-null argument is passed to ifNotNull as a non-null T.
 */
fun <T : Any> Modifier.nullConditional(
    argument: T?,
    ifNotNull: Modifier.(T) -> Modifier,
    ifNull: Modifier.() -> Modifier = { this },
): Modifier =
    if (argument != null) ifNotNull(argument)
    else ifNull()

/**
 * Calls [onImpression] once the element with [key] is visible in [listState].
 */
fun <T : Any> Modifier.impression(
    key: T,
    listState: LazyListState,
    onImpression: (T) -> Unit
): Modifier = composed {
    // derivedStateOf limits recomposition to the moments when visibility flips.
    val isVisible by remember { derivedStateOf { listState.isKeyVisible(key) } }
    if (isVisible) {
        // The effect fires once per stretch of visibility. When the key scrolls out, the effect
        // leaves composition, and it fires again when the key returns.
        LaunchedEffect(Unit) {
            onImpression(key)
        }
    }
    this
}

/**
 * Checks if the element with [key] is visible in the [LazyListState].
 */
private fun LazyListState.isKeyVisible(key: Any): Boolean {
    val listInfo = layoutInfo
    val visibleItems = listInfo.visibleItemsInfo
    return if (visibleItems.isNotEmpty()) {
        // Keys are compared with equals against the keys of the items currently laid out.
        visibleItems.any { it.key == key }
    } else false
}

fun Modifier.impression(onImpression: () -> Unit): Modifier = composed {
    // This fires once when the modifier first enters composition, whatever its on-screen
    // visibility.
    LaunchedEffect(Unit) {
        onImpression()
    }
    this
}

/**
 * A 1000 ms tween shared by the success icon's fade-in and its rotation.
 */
private val defaultTween = tween<Float>(durationMillis = 1000)
