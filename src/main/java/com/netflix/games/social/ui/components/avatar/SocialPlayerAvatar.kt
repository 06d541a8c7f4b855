/*
 * Renders a social player's avatar, optionally overlaid with a presence indicator. The indicator
 * and the avatar's cutout clip depend on the same test: the player is CONNECTED and Available. Big
 * size selects the big padding, icon and cutout, and every other PlayerAvatarSize falls back to
 * the mini values. The avatar itself is delegated to PlayerAvatar with the player's image URL and
 * display name.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.common.PresenceDot as PresenceIndicator
import com.netflix.games.social.ui.models.Presence as PresenceStatus
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.common.compose.bigAvatar
import com.netflix.mediaclient.ui.common.compose.miniAvatar

/**
 * The padding insets the avatar inside the Box, so the indicator at the Box's top-start overlaps
 * its corner. For big, the 4dp inset moves the 23dp cutout to -1.8dp to 21.2dp, which surrounds
 * the 17dp dot.
 */
val bigPadding = 4.dp
val miniPadding = 3.dp
val bigIconSize = 17.dp
val miniIconSize = 11.dp

@Composable
fun SocialPlayerAvatarWithPresence(
    player: SocialPlayer,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini,
) {
    // Forcing left-to-right keeps the indicator at the top-left, where the cutout shape always
    // puts its hole. Under right-to-left the Box would place the indicator at the top-right.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
    ) {
        Box(
            modifier = modifier,
        ) {
            if (player.relationship == SocialRelationship.CONNECTED &&
                player.presenceStatus == PresenceStatus.Available) {
                PresenceIndicator(
                    player.presenceStatus,
                    modifier = Modifier.size(
                        if (size ==
                            PlayerAvatarSize.Big
                        ) {
                            bigIconSize
                        } else {
                            miniIconSize
                        },
                    ),
                )
            }
            // Drawn after the indicator, so it paints on top, and only the cutout clip leaves the
            // indicator visible.
            SocialPlayerAvatar(
                player,
                modifier = Modifier
                    .padding(
                        if (size ==
                            PlayerAvatarSize.Big
                        ) {
                            bigPadding
                        } else {
                            miniPadding
                        },
                    )
                    .avatarModifier(size, player),
                size = size,
            )
        }
    }
}

@Composable
fun SocialPlayerAvatar(
    player: SocialPlayer,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini,
) {
    PlayerAvatar(
        player.avatarImageUrl,
        player.displayName,
        modifier,
        size,
    )
}

/**
 * Sizes the avatar and, for a connected and available player, cuts out the corner
 * where the presence indicator sits.
 */
fun Modifier.avatarModifier(
    size: PlayerAvatarSize,
    player: SocialPlayer,
): Modifier {
    // Each branch repeats the CONNECTED and Available test used for the indicator, so the hole
    // appears exactly when the dot is drawn.
    if (size == PlayerAvatarSize.Big) {
        if (player.relationship == SocialRelationship.CONNECTED &&
            player.presenceStatus == PresenceStatus.Available) {
            return bigAvatar().clip(BigAvatarCutoutShape)
        }
        return bigAvatar()
    }
    if (player.relationship == SocialRelationship.CONNECTED &&
        player.presenceStatus == PresenceStatus.Available) {
        return miniAvatar().clip(MiniAvatarCutoutShape)
    }
    return miniAvatar()
}
