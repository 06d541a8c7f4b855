package com.netflix.hawkins.consumer.component.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/**
 * Icon composable to display a specific [HawkinsIcon].
 *
 * @param modifier [Modifier] to be applied to the icon.
 * @param color The tint to be applied to the icon, default color is [LocalContentColor]
 * @param contentDescription Text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes,
 * and does not represent a meaningful action that a user can take.
 */
@Composable
fun HawkinsIconImage(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Color? = null,
) {
    // Each size loads its own drawable resource rather than scaling a single one. The when is
    // exhaustive, so a new size must be mapped here.
    val identifier = when (size) {
        HawkinsIconSize.Small -> icon.smallResource()
        HawkinsIconSize.Standard -> icon.standardResource()
        HawkinsIconSize.Large -> icon.largeResource()
        HawkinsIconSize.Jumbo -> icon.jumboResource()
    }

    // A null color falls back to LocalContentColor as read at this point in composition, so the
    // icon follows the surrounding content color.
    Icon(
        painter = painterResource(id = identifier),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = color ?: LocalContentColor.current,
    )
}

/**
 * Icon composable to display a [HawkinsIcon] with corresponding [HawkinsToken.ColorToken].
 *
 * @param modifier [Modifier] to be applied to the icon.
 * @param colorToken The color token used to tint the icon, default color is [LocalContentColor]
 * @param contentDescription Text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes,
 * and does not represent a meaningful action that a user can take.
 */
@Composable
fun HawkinsThemedIconImage(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    colorToken: HawkinsToken.ColorToken? = null,
) {
    // A null token passes null on, which keeps the LocalContentColor fallback. The theme is used
    // only when a token is supplied.
    HawkinsIconImage(
        icon = icon,
        contentDescription = contentDescription,
        modifier = modifier,
        size = size,
        color = colorToken?.resolveColor(theme = theme),
    )
}
