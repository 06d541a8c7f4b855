package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** The discovery toolbars scroll with Material 3's top app bar behaviour. */
@OptIn(ExperimentalMaterial3Api::class)
typealias TopAppBarScrollBehavior = androidx.compose.material3.TopAppBarScrollBehavior

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberTopAppBarState(): TopAppBarState = androidx.compose.material3.rememberTopAppBarState()

/** Sizes of the collapsed (small) bar. */
object TopAppBarSmallTokens {
    val ContainerHeight: Dp = 64.dp
    val OnScrollContainerElevation: Dp = ElevationTokens.Level2
}

@OptIn(ExperimentalMaterial3Api::class)
object TopAppBarDefaults {
    /**
     * Collapses the bar as the content scrolls up and expands it again only at the top. A page
     * without content ([isContentEmpty]) or a disabled scroll leaves the bar expanded.
     */
    @Composable
    fun exitUntilCollapsedScrollBehavior(
        state: TopAppBarState = rememberTopAppBarState(),
        isScrollEnabled: Boolean = true,
        isContentEmpty: Boolean = false,
    ): TopAppBarScrollBehavior = androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        state,
        canScroll = { isScrollEnabled && !isContentEmpty },
    )

    @Composable
    fun largeTopAppBarColors(
        containerColor: Color = Color.Transparent,
        scrolledContainerColor: Color = containerColor,
        actionIconContentColor: Color = LocalContentColor.current,
    ): TopAppBarColors = androidx.compose.material3.TopAppBarDefaults.largeTopAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
        actionIconContentColor = actionIconContentColor,
    )
}

/** The surface colour raised to [elevation]; any other colour stays as it is. */
fun ColorScheme.applyTonalElevation(backgroundColor: Color, elevation: Dp): Color =
    if (backgroundColor == surface) surfaceColorAtElevation(elevation) else backgroundColor

/**
 * A large top app bar: a small bar of [TopAppBarSmallTokens.ContainerHeight] (navigation icon,
 * [collapsedLogo] or [smallTitle], actions) over the expanded [title], which shrinks away as
 * [scrollBehavior] collapses the bar from [expandedHeight] to the small bar. The title is measured
 * at its full height, so callers can size [expandedHeight] from it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomLargeTopAppBar(
    title: @Composable () -> Unit,
    colors: TopAppBarColors,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    smallTitle: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    collapsedLogo: @Composable () -> Unit = {},
    expandedHeight: Dp = TopAppBarSmallTokens.ContainerHeight,
) {
    val state = scrollBehavior.state
    val collapsible = with(LocalDensity.current) {
        (expandedHeight - TopAppBarSmallTokens.ContainerHeight).coerceAtLeast(0.dp).toPx()
    }
    SideEffect {
        if (state.heightOffsetLimit != -collapsible) {
            state.heightOffsetLimit = -collapsible
        }
    }
    val background = lerp(colors.containerColor, colors.scrolledContainerColor, state.collapsedFraction)
    Column(modifier = modifier.background(background)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(TopAppBarSmallTokens.ContainerHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor) {
                navigationIcon()
            }
            Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
                collapsedLogo()
                smallTitle()
            }
            CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) {
                actions()
            }
        }
        // The expanded title keeps its measured height (up to the room the bar has, as a scrolling
        // title needs a bounded height); only the part left by the scroll offset shows.
        Layout(content = title, modifier = Modifier.fillMaxWidth().clipToBounds()) { measurables, constraints ->
            val placeables = measurables.map {
                it.measure(constraints.copy(minHeight = 0))
            }
            val height = (collapsible + state.heightOffset).roundToInt().coerceAtLeast(0)
            layout(constraints.maxWidth, height) {
                placeables.forEach { it.place(0, 0) }
            }
        }
    }
}
