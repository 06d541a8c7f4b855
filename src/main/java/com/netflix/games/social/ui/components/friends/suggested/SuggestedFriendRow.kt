/*
 * Renders one suggested-player row. Tapping the row opens that player's profile. The trailing slot
 * shows an invite button or a progress indicator, depending on the INVITE entry in the actions
 * map. Pressing invite sets a local flag, logs a Composite metrics event and sends a SendInvite UI
 * event. An effect keyed on that flag and the actions map then sends ClearActionState once INVITE
 * reaches Success.
 */
package com.netflix.games.social.ui.components.friends.suggested

import kotlinx.collections.immutable.ImmutableMap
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as SocialActionState
import com.netflix.games.social.ui.stateFor as actionState
import com.netflix.games.social.ui.components.friends.CompositeMetricsItem as FriendDetails
import com.netflix.games.social.ui.logging.events.MetricsEvent as FriendClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as FriendUiEvent
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.button.IconButton as HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as HawkinsProgressIndicatorSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.theme.tokenColor as hawkinsColor
import com.netflix.hawkins.consumer.tokens.ColorRole as HawkinsColorToken
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag

/**
 * actions may be null. view is passed to the metrics event as the screen, with
 * AppView.addFriendIconButton as the element.
 */
@Composable
fun SuggestedFriendRow(
    metrics: SocialPlayer,
    actions: ImmutableMap<SocialAction, SocialActionState<*>>?,
    uiHandler: UiEventHandler,
    clHandler: ClEventHandler,
    view: AppView,
    modifier: Modifier = Modifier
) {
    // Set only by the invite click, so the effect below acts only on an INVITE success that
    // follows a tap in this row; plain remember keeps it for this composition only.
    var isInvited by remember { mutableStateOf(false) }

    // Reports the completed invite once the user has tapped the invite button.
    LaunchedEffect(isInvited, actions) {
        // The effect restarts whenever isInvited or actions changes. Before the first tap it does
        // nothing, even if actions already holds a Success.
        if (isInvited) {
            // A null map makes the safe call yield null, which is not Success, so nothing is sent.
            if (actions?.actionState(SocialAction.INVITE) is SocialActionState.Success) {
                // Trace: a tap sets isInvited and the effect runs, but there is no Success yet. A
                // later actions map with INVITE Success restarts the effect, which reaches this
                // call.
                uiHandler.onUiEvent(
                    FriendUiEvent.ClearActionState(
                        metrics.profileId,
                        SocialAction.INVITE
                    )
                )
            }
        }
    }

    // Padding comes before clip and background, so the 4dp vertical gap sits outside the rounded
    // surface. clickable comes after clip, so its ripple stays inside the rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(hawkinsColor(HawkinsColorToken.SurfaceElevated))
            .clickable {
                // Tapping the row surface opens this player's profile.
                uiHandler.onUiEvent(FriendUiEvent.OpenProfile(metrics.profileId))
            }
            .withTestTag("test_tag_suggested_friend_row"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the details all width left after the trailing button or indicator is
        // measured, pushing that control to the end.
        FriendDetails(
            metrics,
            Modifier.weight(1f)
        )

        // A null map or a missing INVITE key falls back to Empty, so the button is shown by
        // default.
        val buttonState = actions?.get(SocialAction.INVITE) ?: SocialActionState.Empty
        // Pending matched by equality or by type shows the spinner; every other state shows the
        // button.
        if (buttonState != SocialActionState.Pending &&
            buttonState !is SocialActionState.Pending
        ) {
            // enabled takes the whole actions map, not just INVITE. isInvited is set before
            // SendInvite, so the effect is already waiting when the resulting state arrives.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                onClick = {
                    isInvited = true
                    clHandler.onClEvent(
                        FriendClEvent.Composite(
                            metrics,
                            SocialAction.INVITE,
                            view,
                            AppView.addFriendIconButton
                        )
                    )
                    uiHandler.onUiEvent(
                        FriendUiEvent.SendInvite(
                            metrics.profileId,
                            true
                        )
                    )
                },
                leadingIcon = HawkinsIcon.Utilities,
                label = "Invite friend",
                modifier = Modifier.padding(12.dp),
                size = HawkinsButtonSize.Small,
                enabled = hasNoPending(actions)
            )
        } else {
            // Outer 12dp padding matches the button's. The 32dp circle minus 6dp padding on each
            // side leaves 20dp for the indicator.
            HawkinsProgressIndicator(
                Modifier.padding(12.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(hawkinsColor(HawkinsColorToken.SurfacePressed))
                    .padding(6.dp),
                type = HawkinsProgressIndicatorSize.Standard,
                strokeWidth = 2.dp
            )
        }
    }
}
