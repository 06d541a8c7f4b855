/*
 * Cutout for big avatars: a 23dp hole spanning -5.8dp to 17.2dp on each axis.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.unit.dp

object BigAvatarCutoutShape: AvatarCutoutShape(
    outerSize = 8.0.dp,
    innerSize = (11.5).dp,
    offset = -(5.8).dp,
)
