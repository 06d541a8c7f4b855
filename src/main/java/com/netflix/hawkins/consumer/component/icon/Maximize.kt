/*
 * Draws a Hawkins icon with a colour that is already resolved, skipping the token lookup that Icon
 * does.
 */
package com.netflix.hawkins.consumer.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** A [HawkinsIcon] at [size] tinted with an already resolved colour. */
@Composable
fun Maximize(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Color? = null,
) {
    // Unlike Icon, no size modifier is added here; the size enum is only handed on to
    // HawkinsIconImage.
    HawkinsIconImage(icon, contentDescription, modifier, size, color)
}
