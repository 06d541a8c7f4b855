/*
 * Draws a Hawkins icon centred on a small filled circle whose colour comes from the IconBackground
 * token.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken
import com.netflix.hawkins.consumer.tokens.theme.resolveColor

@Composable
fun IconBox(
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before the fixed 24 dp size and the circular background, so the
    // circle paints behind the centred icon.
    Box(
        modifier =
            modifier
                .size(24.dp)
                .background(
                    color = resolveColor(ColorToken.IconBackground),
                    shape = CircleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The content description is null, so accessibility services treat the icon as decorative,
        // and the Small icon size keeps it inside the 24 dp circle.
        HawkinsIconImage(
            icon,
            null,
            size = HawkinsIconSize.Small,
        )
    }
}
