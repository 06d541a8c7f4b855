/*
 * Renders one row of a blocked-players list, with the player's item on the left and an unblock
 * button on the right, both driven by a map from social action to its progress state. Tapping the
 * button marks the row as loading, sends an UnblockPlayer UI event and logs a metrics event. A
 * LaunchedEffect then watches the map and, once the UNBLOCK entry reaches Success, asks for that
 * entry to be cleared. The button's enabled and loading looks come from the same map, so the row
 * shows only the state pushed back through the handler. Tapping the row itself opens the player's
 * profile unless the user type resolves to GUEST.
 */
package com.netflix.games.social.ui.components.player.blocked

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as SocialActionState
import com.netflix.games.social.ui.components.friends.CompositeMetricsItem as WenPlayerId
import com.netflix.games.social.ui.logging.events.MetricsEvent as SocialClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SocialUiEvent
import com.netflix.games.social.ui.stateFor
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.tokens.palette.BackgroundColor
import com.netflix.hawkins.consumer.tokens.text.ColorTokens
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import com.netflix.nfgsdk.R

import kotlinx.collections.immutable.ImmutableMap

@Composable
fun BlockedPlayerRow(
    metrics: SocialPlayer,
    cProgresses: ImmutableMap<SocialAction, SocialActionState<*>>?,
    eventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    modifier: Modifier = Modifier,
    authRepo: SdkAuthRepository = SdkAuthRepository(),
) {
    // Track local loading state for this specific row
    val isLoading = remember { mutableStateOf(false) }

    // Keyed on both the local flag and the map, so it reruns on each new map while loading; before
    // any click the flag is false and the effect does nothing.
    LaunchedEffect(isLoading.value, cProgresses) {
        if (isLoading.value) {
            val currentRowMetric = cProgresses?.let { it.stateFor(SocialAction.UNBLOCK) }
            // Once the unblock started from this row has completed, ask for its action state to be reset
            if (currentRowMetric is SocialActionState.Success) {
                eventHandler.onUiEvent(SocialUiEvent.ClearActionState(metrics.playerId, SocialAction.UNBLOCK))
            }
        }
    }

    // Read off the composition: the repository asks the platform's user agent, which may not be there yet.
    val userType by produceState<UserType?>(null, authRepo) { value = authRepo.getUserType() }
    // Padding comes before clip and background, so the vertical gap stays outside the rounded
    // surface.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .withTestTag("test_tag_blocked_player_row")
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ColorTokens.resolve(BackgroundColor.Surface))
                .then(
                    if (userType != UserType.GUEST) {
                        // userType starts as null, which is not GUEST, so the row is clickable
                        // until the repository answers; only a resolved GUEST drops the click.
                        Modifier.clickable { reportMetrics(eventHandler, metrics) }
                    } else {
                        Modifier
                    },
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Weight 1f lets the player item take all the width the button leaves over.
        WenPlayerId(
            metrics = metrics,
            modifier = Modifier.weight(1f),
        )

        // The same action is used to look up the button state here and to tag the metrics event on
        // click.
        val action = SocialAction.UNBLOCK

        // A missing map or entry counts as idle
        val buttonState = cProgresses?.get(action) ?: SocialActionState.Empty

        // Matches Pending both as a single value and as a type, so the button is disabled while
        // the unblock is in flight; Empty, Success and other states leave it enabled.
        val shouldDisableButton =
            buttonState == SocialActionState.Pending ||
                    buttonState is SocialActionState.Pending

        // The spinner is driven by hasNoPending over the whole map, not just the UNBLOCK entry,
        // while enabled follows only the UNBLOCK entry; the label is hidden while the spinner
        // shows.
        ActionButton(
            text = stringResource(R.string.social_unblock_player_cta),
            onClick = {
                onUnblockClick(eventHandler, metrics, clEventHandler, action, isLoading, appView)
            },
            modifier = Modifier.padding(horizontal = 6.dp),
            type = HawkinsButtonType.Secondary,
            size = HawkinsButtonSize.Standard,
            isLoading = !hasNoPending(cProgresses),
            enabled = !shouldDisableButton,
            properties = ActionButtonProperties(
                hideTextWhenShowingLoading = true,
            ),
        )
    }
}

/**
 * Runs on each button tap: it raises the row's loading flag, sends the unblock request for the
 * player's id, then logs a metrics event with the current view as source and the unblock button as
 * target.
 */
private fun onUnblockClick(
    eventHandler: UiEventHandler,
    metrics: SocialPlayer,
    clEventHandler: ClEventHandler,
    socialAction: SocialAction,
    isLoading: MutableState<Boolean>,
    appView: AppView,
) {
    // Raised first so the LaunchedEffect in the row starts watching the map for the Success that
    // the unblock request should bring.
    isLoading.value = true
    eventHandler.onUiEvent(SocialUiEvent.UnblockPlayer(metrics.playerId))
    clEventHandler.onClEvent(
        SocialClEvent.Composite(
            metrics = metrics,
            action = socialAction,
            sourceView = appView,
            targetView = AppView.unblockButton,
        ),
    )
}

// Sends the UI event for a tap on the row
private fun reportMetrics(
    eventHandler: com.netflix.mediaclient.ui.common.compose.UiEventHandler,
    metrics: SocialPlayer
) {
    // Only the player's id goes into OpenProfile; unlike the unblock tap, no metrics event is
    // logged here.
    eventHandler.onUiEvent(
        SocialUiEvent.OpenProfile(
            metrics.playerId
        )
    )
}
