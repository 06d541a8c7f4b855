/*
 * Defines composable lambdas for a blocked-list screen: a subtitle header, an empty-list message
 * and two previews that draw the screen content with fixed arguments. The header and the empty
 * message are extensions on box scopes, so they can call align on their modifiers. The caller
 * supplies that scope and, for the empty message, the base modifier. The two previews differ only
 * in the section list they pass.
 */
package com.netflix.games.social.ui.blocked

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.ActionState as SocialUiState
import com.netflix.games.social.ui.screens.SetContentPreview as BlockedPlayersScreenContent
import com.netflix.games.social.ui.screens.previewEmptySections
import com.netflix.games.social.ui.screens.previewFriendSections
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.styles.ColorTokens
import com.netflix.hawkins.consumer.tokens.styles.TypographyTokens
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.mediaclient.util.taggedModifier
import kotlinx.collections.immutable.persistentMapOf

object BlockedPlayersComposables {

    /**
     * The subtitle text wraps to at most three lines. Because padding comes first in the chain,
     * the 10dp above and below counts toward the measured height. The 12dp Spacer follows the text
     * inside the same box scope.
     */
    val header: @Composable BoxWithConstraintsScope.() -> Unit = {
        HawkinsText(
            stringResource(com.netflix.nfgsdk.R.string.social_blocked_list_subtitle),
            taggedModifier(
                Modifier.padding(vertical = 10.dp).align(Alignment.Center).wrapContentHeight()
                    .fillMaxWidth(),
                "test_tag_blocked_players_screen"
            ),
            color = ColorTokens.SubtitleText,
            style = TypographyTokens.SubtitleText,
            textAlign = TextAlign.Center,
            maxLines = 3
        )
        Spacer(Modifier.height(12.dp))
    }

    /**
     * The caller's modifier is extended with centering, 12dp padding and full width. Because
     * padding comes before fillMaxWidth, the filled width is the space inside the 12dp inset.
     * Unlike the header, no color argument is passed, and the message is capped at two lines.
     */
    val emptyContent: @Composable BoxScope.(Modifier) -> Unit = { modifier ->
        HawkinsText(
            stringResource(com.netflix.nfgsdk.R.string.social_blocked_list_empty_message),
            taggedModifier(
                modifier.align(Alignment.Center).padding(12.dp).fillMaxWidth(),
                "test_tag_empty_blocked_players"
            ),
            style = TypographyTokens.MessageText,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }

    /**
     * Ignores its Theme parameter and renders the content composable with previewFriendSections.
     * It passes no-op event handlers, Empty action states, two UNKNOWN/Empty pairs and an empty
     * persistent map, filling the available size.
     */
    val blockedPlayersPreview: @Composable (Theme) -> Unit = {
        BlockedPlayersScreenContent(
            false,
            false,
            true,
            ShowError(false),
            previewFriendSections,
            EmptyUiEventHandler(),
            ClEventHandler {},
            AppView.gameSocialInGamePlayerCard,
            SocialUiState.Empty,
            Pair(AppView.UNKNOWN, SocialUiState.Empty),
            Pair(AppView.UNKNOWN, SocialUiState.Empty),
            persistentMapOf(),
            Modifier.fillMaxSize()
        )
    }

    /**
     * Identical to blockedPlayersPreview in every argument except the section list, which here is
     * previewEmptySections.
     */
    val playersPreview: @Composable (Theme) -> Unit = {
        BlockedPlayersScreenContent(
            false,
            false,
            true,
            ShowError(false),
            previewEmptySections,
            EmptyUiEventHandler(),
            ClEventHandler {},
            AppView.gameSocialInGamePlayerCard,
            SocialUiState.Empty,
            Pair(AppView.UNKNOWN, SocialUiState.Empty),
            Pair(AppView.UNKNOWN, SocialUiState.Empty),
            persistentMapOf(),
            Modifier.fillMaxSize()
        )
    }
}
