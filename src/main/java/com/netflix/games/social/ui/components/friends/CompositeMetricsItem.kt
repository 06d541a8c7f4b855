/*
 * Draws one player row: the player's avatar, an 8 dp gap, then a column of up to three text lines,
 * all read from the same SocialPlayer. Each text helper decides for itself whether to draw
 * anything and returns early otherwise, so a skipped line takes no space in the column. The name
 * shows whenever displayName is non-null. The current-game line shows only for an Available,
 * CONNECTED player with a non-blank game name. The same-account note shows only for a SUGGESTED
 * player carrying SAME_ACCOUNT evidence.
 */
package com.netflix.games.social.ui.components.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.avatar.SocialPlayerAvatarWithPresence as PlayerAvatar
import com.netflix.games.social.ui.models.Presence as PresenceStatus
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.text.Text as ContentText
import com.netflix.hawkins.consumer.component.text.Text as LabelText
import com.netflix.hawkins.consumer.tokens.ColorRole as TextEmphasis
import com.netflix.hawkins.consumer.tokens.TypeRole as TextSize
import com.netflix.nfgsdk.R

@Composable
fun CompositeMetricsItem(
    metrics: SocialPlayer,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar draws the player's presence state even when the text presence line below is
        // hidden.
        PlayerAvatar(metrics)
        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier
                .padding(vertical = 3.dp)
                .padding(end = 3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This call order sets the stacking order: name first, then the game line, then the
            // same-account note.
            MetricsLabel(metrics = metrics)
            PlayerPresence(metrics = metrics)
            SameAccountEvidence(metrics = metrics)
        }
    }
}

@Composable
private fun SameAccountEvidence(
    metrics: SocialPlayer,
    modifier: Modifier = Modifier,
) {
    // Both checks return before stringResource is called, so the string is looked up only when the
    // note will actually show.
    if (metrics.relationship != SocialRelationship.SUGGESTED) {
        return
    }
    // find compares by equality and returns the first match or null, so this only tests whether
    // SAME_ACCOUNT appears anywhere in the list.
    val sameAccountEvidence = metrics.evidence.find { it == SocialEvidence.SAME_ACCOUNT }
    if (sameAccountEvidence == null) {
        return
    }
    val label = stringResource(
        R.string.social_add_friends_screen_suggest_friends_same_account_evidence
    )
    ContentText(
        text = label,
        modifier = modifier,
        type = TextSize.BodySmall,
        maxLines = 1,
        color = TextEmphasis.TextSecondary,
    )
}

@Composable
private fun PlayerPresence(
    metrics: SocialPlayer,
    modifier: Modifier = Modifier,
) {
    if (metrics.presenceStatus != PresenceStatus.Available) return
    if (metrics.relationship != SocialRelationship.CONNECTED) return

    // A null or blank name such as "  " returns with nothing drawn, which avoids an empty
    // "playing" line.
    val playerPresence = metrics.currentGameName?.takeIf { it.isNotBlank() } ?: return
    ContentText(
        text = stringResource(R.string.social_friends_screen_player_presence_game, playerPresence),
        modifier = modifier,
        type = TextSize.BodySmall,
        maxLines = 2,
        color = TextEmphasis.TextSecondary,
    )
}

@Composable
private fun MetricsLabel(metrics: SocialPlayer) {
    // With a null display name no label is drawn, and the row shows only the avatar and whichever
    // other lines apply.
    val label = metrics.displayName ?: return

    LabelText(
        text = label,
        modifier = Modifier.padding(vertical = 2.dp),
        type = TextSize.Body,
        maxLines = 1,
        color = TextEmphasis.TextPrimary,
    )
}
