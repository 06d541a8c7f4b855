package com.netflix.hawkins.consumer.component.icon

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** A [HawkinsIcon] at [size], tinted by a colour token of the current theme (or the content colour). */
@Composable
fun Icon(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: HawkinsToken.ColorToken? = null,
) {
    HawkinsIconImage(icon, contentDescription, modifier.size(size.size), size, color?.resolveColor())
}

/** Same as [Icon], with the tint named as the view-based icon names it. */
@Composable
fun HawkinsIconView(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    tint: HawkinsToken.ColorToken? = null,
) {
    Icon(icon, contentDescription, modifier, size, tint)
}
