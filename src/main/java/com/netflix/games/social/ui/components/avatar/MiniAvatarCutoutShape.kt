/*
 * Cutout for mini avatars: a 16dp hole spanning -5.3dp to 10.7dp on each axis.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.unit.dp

object MiniAvatarCutoutShape: AvatarCutoutShape(
    outerSize = 4.0.dp,
    innerSize = 8.0.dp,
    offset = -(5.3).dp,
)
