/*
 * Shows a user's presence as a coloured mark: a filled circle when available, a 2 dp ring when
 * away, and nothing for NA.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.models.Presence as PresenceStatus
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.Ring

@Composable
fun PresenceDot(
    presence: PresenceStatus,
    modifier: Modifier = Modifier,
) {
    when (presence) {
        PresenceStatus.Available ->
            Circle(
                color = resolveColor(ColorToken.StatusAvailable),
                modifier = modifier,
            )

        // Away uses a hollow ring in the StatusAway colour and gets the same caller modifier as
        // the available circle.
        PresenceStatus.Away ->
            Ring(
                color = resolveColor(ColorToken.StatusAway),
                width = 2.dp,
                modifier = modifier,
            )

        // NA composes nothing, so the mark takes no space rather than leaving an empty slot.
        PresenceStatus.NA -> Unit
    }
}
