/*
 * Draws one incoming friend invite as a row: the player badge, then a dismiss button and an accept
 * button, each replaced by a progress circle while that action's status is Pending or Failure. A
 * button click goes to two handlers: ClEventHandler gets a metrics event and UiEventHandler gets
 * the invite request event. Each button also sets a remembered flag. A LaunchedEffect keyed on
 * that flag and on actionStates then waits for the action's status to become Success and sends
 * RequestActionSucceeded for the player. Tapping the row itself sends ChallengeFriendClick with
 * the player id.
 */
package com.netflix.games.social.ui.components.friends.requests

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableMap
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as DataStatus
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.components.friends.CompositeMetricsItem as PlayerBadge
import com.netflix.games.social.ui.screen.events.SocialEvent.AcceptInvite as AcceptFriendInviteClick
import com.netflix.games.social.ui.screen.events.SocialEvent.OpenProfile as ChallengeFriendClick
import com.netflix.games.social.ui.screen.events.SocialEvent.DeclineInvite as DeclineFriendInviteClick
import com.netflix.games.social.ui.screen.events.SocialEvent.ClearActionState as RequestActionSucceeded
import com.netflix.games.social.ui.logging.events.MetricsEvent.Composite as FriendInviteActionClicked
import com.netflix.games.social.ui.stateFor
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator as HawkinsProgressCircle
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as HawkinsProgressType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.theme.tokenColor
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

/**
 * A null actionStates is read as no status for any action, so both buttons are shown.
 */
@Composable
fun IncomingInviteRow(
    social: SocialPlayer,
    actionStates: ImmutableMap<SocialAction, DataStatus<*>>?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    modifier: Modifier = Modifier
) {

    // Set once decline is clicked; the effect reports when the request has succeeded
    val showDialog = remember { mutableStateOf(false) }
    // The effect restarts whenever the flag or the map changes. The shown code only ever sets the
    // flag to true, so after a decline click every change of actionStates checks DECLINE_INVITE
    // again, and each Success seen sends one RequestActionSucceeded event.
    LaunchedEffect(showDialog.value, actionStates) {
        // Before any decline click, status updates are ignored, so a Success that this row did not
        // start sends nothing from here.
        if (showDialog.value) {
            val dataStatus = if (actionStates != null) {
                actionStates.stateFor(SocialAction.DECLINE_INVITE)
            } else null
            // Any other status, or null, sends nothing; the effect waits for the next change of
            // its keys.
            if (dataStatus is DataStatus.Success) {
                uiEventHandler.onUiEvent(
                    RequestActionSucceeded(
                        social.playerId(),
                        SocialAction.DECLINE_INVITE
                    )
                )
            }
        }
    }
    // Same pattern as the decline flag, for the accept button and ACCEPT_INVITE.
    val showAcceptJoinDialog = remember { mutableStateOf(false) }
    LaunchedEffect(showAcceptJoinDialog.value, actionStates) {
        if (showAcceptJoinDialog.value) {
            val dataStatus = if (actionStates != null) {
                actionStates.stateFor(SocialAction.ACCEPT_INVITE)
            } else null
            if (dataStatus is DataStatus.Success) {
                uiEventHandler.onUiEvent(
                    RequestActionSucceeded(
                        social.playerId(),
                        SocialAction.ACCEPT_INVITE
                    )
                )
            }
        }
    }

    // Modifier order matters here. Padding comes before clip and background, so the 4dp vertical
    // gap between rows stays uncoloured. Clickable comes after clip, so the touch ripple keeps the
    // 8dp rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag("incomingInviteRow")
            .padding(vertical = 4.dp, horizontal = 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(tokenColor(ColorToken.RowBackground))
            .clickable {
                // A tap on the row sends ChallengeFriendClick (imported from
                // SocialEvent.OpenProfile) with the player id and leaves both flags unchanged.
                uiEventHandler.onUiEvent(
                    ChallengeFriendClick(
                        social.playerId()
                    )
                )
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the badge all the width the two buttons leave, which pushes the buttons
        // to the row's end.
        PlayerBadge(social, modifier = Modifier.weight(1f))

        // Dismiss button with progress circle
        val dismissActionStatus = actionStates?.get(SocialAction.DECLINE_INVITE)
            ?: DataStatus.Empty
        // A missing map or a missing key becomes Empty and shows the button. Pending and Failure
        // both show the progress circle instead, so after a failed decline the circle stays until
        // the status changes.
        if (dismissActionStatus != DataStatus.Pending && dismissActionStatus !is DataStatus.Failure) {
            // enabled is passed the whole map through hasNoPending, not only the decline status.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                onClick = {
                    onHideClick(
                        clEventHandler,
                        social,
                        appView,
                        uiEventHandler,
                        showDialog
                    )
                },
                icon = HawkinsIcon.Close,
                text = stringResource(R.string.social_dismiss_request_cta),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
                size = HawkinsButtonSize.Small,
                enabled = hasNoPending(actionStates)
            )
        } else {
            // Outer 6dp padding, a 32dp circle and 6dp inner padding leave the indicator 32 - 2×6
            // = 20dp across, drawn on the indicator background.
            HawkinsProgressCircle(
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 12.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(tokenColor(ColorToken.IndicatorBackground))
                    .padding(6.dp),
                type = HawkinsProgressType.Standard,
                strokeWidth = 2.dp
            )
        }

        // Accept button with progress circle
        val acceptActionStatus = actionStates?.get(SocialAction.ACCEPT_INVITE)
            ?: DataStatus.Empty
        // Same rule as the dismiss button, applied to the ACCEPT_INVITE status.
        if (acceptActionStatus != DataStatus.Pending && acceptActionStatus !is DataStatus.Failure) {
            // The accept button is last in the row, so it gets 12dp end padding against the row
            // edge. Its 6dp start padding plus the dismiss button's 6dp end padding make a 12dp
            // gap between the two buttons.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                onClick = {
                    onAcceptClick(
                        clEventHandler,
                        social,
                        appView,
                        uiEventHandler,
                        showAcceptJoinDialog
                    )
                },
                icon = HawkinsIcon.Check,
                text = stringResource(R.string.social_accept_request_cta),
                modifier = Modifier.padding(start = 6.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                size = HawkinsButtonSize.Small,
                enabled = hasNoPending(actionStates)
            )
        } else {
            // Uses the accept button's padding, so the circle sits where the button was and the
            // row does not shift.
            HawkinsProgressCircle(
                modifier = Modifier
                    .padding(start = 6.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(tokenColor(ColorToken.IndicatorBackground))
                    .padding(6.dp),
                type = HawkinsProgressType.Standard,
                strokeWidth = 2.dp
            )
        }
    }
}

private fun onAcceptClick(
    clEventHandler: ClEventHandler,
    social: SocialPlayer,
    appView: AppView,
    uiEventHandler: UiEventHandler,
    showAcceptJoinDialog: MutableState<Boolean>
) {
    // The flag is set before the request goes out, so from this point on the effect watches
    // ACCEPT_INVITE for a Success.
    showAcceptJoinDialog.value = true
    // The metrics event carries the player, the action, the current appView and
    // acceptFriendIconButton as the clicked element.
    clEventHandler.onClEvent(
        FriendInviteActionClicked(
            social,
            SocialAction.ACCEPT_INVITE,
            appView,
            AppView.acceptFriendIconButton
        )
    )
    // Sends AcceptFriendInviteClick with the player id and true.
    uiEventHandler.onUiEvent(
        AcceptFriendInviteClick(
            social.playerId(),
            true
        )
    )
}

/**
 * Mirror of onAcceptClick for the dismiss button: the same three steps in the same order, using
 * DECLINE_INVITE and declineFriendIconButton.
 */
private fun onHideClick(
    clEventHandler: ClEventHandler,
    social: SocialPlayer,
    appView: AppView,
    uiEventHandler: UiEventHandler,
    showDialog: MutableState<Boolean>
) {
    // Set first, so the decline effect is already watching when the request's status changes.
    showDialog.value = true
    clEventHandler.onClEvent(
        FriendInviteActionClicked(
            social,
            SocialAction.DECLINE_INVITE,
            appView,
            AppView.declineFriendIconButton
        )
    )
    uiEventHandler.onUiEvent(
        DeclineFriendInviteClick(
            social.playerId(),
            true
        )
    )
}
