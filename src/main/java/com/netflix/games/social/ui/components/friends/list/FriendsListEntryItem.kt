/*
 * Renders one player as a styled list row by delegating to a shared row composable and layering
 * spacing, shape, background and click handling through the modifier chain; a click only emits a
 * profile-opening event carrying the player's id.
 */
package com.netflix.games.social.ui.components.friends.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.friends.CompositeMetricsItem as FriendsListEntryRow
import com.netflix.games.social.ui.screen.events.SocialEvent as FriendsUiEvent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.tokens.semantic.ColorTokens
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.mediaclient.ui.common.compose.UiEventHandler

/**
 * Displays a [SocialPlayer] as a rounded, clickable row; a click reports the entry's
 * action to [handler].
 */
@Composable
public fun FriendsListEntryItem(
    entry: SocialPlayer,
    handler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // The vertical padding sits outside the clip and background, so the 4 dp gaps between rows
    // stay uncoloured; clickable comes after clip, so its press feedback stays within the rounded
    // shape.
    FriendsListEntryRow(
        entry,
        modifier = modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(resolveColor(ColorTokens.SurfaceSecondary))
            .clickable {
                handler.onUiEvent(FriendsUiEvent.OpenProfile(entry.playerId))
            },
    )
}
