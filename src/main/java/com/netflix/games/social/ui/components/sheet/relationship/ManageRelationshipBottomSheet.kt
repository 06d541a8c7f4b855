/*
 * Builds a bottom sheet for managing the relationship with another player. It picks a title, a
 * subtitle, primary and secondary buttons and a dropdown of further actions from the player's
 * SocialRelationship, and turns clicks into UI events plus logging events.
 * ManageRelationshipBottomSheet reads each action's load state from d2MapSyncer to decide whether
 * a button is loading, enabled or finished. It then hands everything to the shared sheet
 * component, with ManageRelationshipContent as the body. The private helpers map a SocialAction to
 * its click event and label, and return null for actions that only the dropdown offers.
 */
package com.netflix.games.social.ui.components.sheet.relationship

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.db.getDropdownActions
import com.netflix.games.social.db.getPrimarySocialAction
import com.netflix.games.social.db.getSecondarySocialAction
import com.netflix.games.social.cl.relationshipView as toAppView
import com.netflix.games.social.ui.ActionState as LoadState
import com.netflix.games.social.ui.components.actions.common.MetricOptions as SheetButtons
import com.netflix.games.social.ui.components.playercard.PlayerCard
import com.netflix.games.social.ui.components.relationship.options.ManageRelationshipOption as DropdownAction
import com.netflix.games.social.ui.components.relationship.options.invoke as RelationshipActionsDropdown
import com.netflix.games.social.ui.components.sheet.content.SocialBottomSheet as GamesBottomSheet
import com.netflix.games.social.ui.logging.events.MetricsEvent as PlayerClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as PlayerUiEvent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.hasNoSuccess
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as PrimaryButtonModel
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as SecondaryButtonModel
import com.netflix.hawkins.consumer.component.sheet.HawkinsSheetHeader as SheetTitle
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.theme.HawkinsTypography
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/**
 * Reports that a button action finished by passing true and a ClearActionState event for this
 * player and action to the sheet callback. It is wired as the success callback of both the primary
 * and secondary buttons.
 */
private fun notifyActionCompleted(
    function: (Boolean, UiEvent?) -> Unit,
    player: SocialPlayer,
    action: SocialAction,
) = function(
    true,
    PlayerUiEvent.ClearActionState(
        player.playerId,
        action,
    ),
)

/**
 * Maps a button action to the UI event sent on click. A null result means a click sends no UI
 * event, and the button is disabled, because enabling requires a non-null event.
 */
private fun uiEventFor(
    action: SocialAction,
    playerId: String,
): PlayerUiEvent? = when (action) {
    SocialAction.INVITE -> PlayerUiEvent.SendInvite(playerId)
    // BLOCK, REPORT and REMOVE_FRIEND are built with their own events in the dropdown of
    // ManageRelationshipContent. INVITE_SENT has no event at all.
    SocialAction.INVITE_SENT,
    SocialAction.BLOCK,
    SocialAction.REPORT,
    SocialAction.REMOVE_FRIEND,
    -> null

    SocialAction.ACCEPT_INVITE -> PlayerUiEvent.AcceptInvite(
        playerId,
    )

    SocialAction.DECLINE_INVITE -> PlayerUiEvent.DeclineInvite(
        playerId,
    )

    SocialAction.UNBLOCK -> PlayerUiEvent.UnblockPlayer(
        playerId,
    )
}

/**
 * A null label means no button model is built for that action. INVITE_SENT does get a label but no
 * event in uiEventFor, so it shows as a visible but disabled button.
 */
private fun actionLabel(
    action: SocialAction,
    context: Context,
): String? = when (action) {
    SocialAction.INVITE -> context.getString(R.string.social_player_card_send_friend_request_cta_button)
    SocialAction.INVITE_SENT -> context.getString(R.string.social_player_card_player_sent_request)
    SocialAction.ACCEPT_INVITE -> context.getString(R.string.social_accept_request_cta)
    SocialAction.DECLINE_INVITE -> context.getString(R.string.social_dismiss_request_cta)
    SocialAction.UNBLOCK -> context.getString(R.string.social_unblock_player_cta)
    SocialAction.BLOCK,
    SocialAction.REPORT,
    SocialAction.REMOVE_FRIEND,
    -> null
}

private fun handleActionClick(
    isLoading: Boolean,
    uiEvent: PlayerUiEvent?,
    clEvent: PlayerClEvent.Composite?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
) {
    // Clicks are ignored while the action is still in progress
    if (isLoading) return
    // The UI event is dispatched before the logging event. Either one may be null and is then
    // skipped on its own; for example, INVITE_SENT still logs a Composite event.
    uiEvent?.let { uiEventHandler.onUiEvent(it) }
    clEvent?.let { clEventHandler.onClEvent(it) }
}

/**
 * d2MapSyncer maps each SocialAction to its current load state and may be null. In that case every
 * button action is treated as Empty. The function callback is invoked on completion and on
 * dismissal, each time with true as its first argument.
 */
@Composable
fun ManageRelationshipBottomSheet(
    relationship: LoadState<SocialPlayer>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    d2MapSyncer: ImmutableMap<SocialAction, LoadState<*>>?,
    modifier: Modifier = Modifier,
    function: (Boolean, UiEvent?) -> Unit,
) {
    // Nothing is shown before the player starts loading
    if (relationship == LoadState.Empty) return

    // Read once here because actionLabel is a plain function and cannot call stringResource
    // itself.
    val context = LocalContext.current
    // Keyed on relationship, so the Snapshot event is logged once per new load state rather than
    // on every recomposition. Only a Success state logs anything.
    LaunchedEffect(relationship) {
        if (relationship is LoadState.Success) {
            clEventHandler.onClEvent(
                PlayerClEvent.Snapshot(
                    relationship.data,
                    appView,
                    relationship.data.relationship.toAppView(),
                ),
            )
        }
    }
    val sheetModifier = modifier.withTestTag("test_tag_manage_relationship_bottom_sheet")

    // A title exists only for a loaded player. While pending or failed, the sheet gets a null
    // title.
    val title = if (relationship is LoadState.Success) {
        // For example, INCOMING_INVITE and MUTUAL_INVITE reuse the send-request header, while
        // OUTGOING_INVITE shares the friend title with CONNECTED.
        val titleRes = when (relationship.data.relationship) {
            SocialRelationship.BLOCKED -> R.string.social_player_card_blocked_player_title
            SocialRelationship.NONE,
            SocialRelationship.SUGGESTED,
            SocialRelationship.INCOMING_INVITE,
            SocialRelationship.MUTUAL_INVITE,
            -> R.string.social_player_card_send_request_header

            SocialRelationship.OUTGOING_INVITE,
            SocialRelationship.CONNECTED,
            -> R.string.social_player_card_friend_title
        }
        SheetTitle(stringResource(titleRes), SheetTitle.TextAlignment.Center)
    } else {
        null
    }

    // Stays null unless the player has loaded, so the sheet shows no buttons in any other state.
    var buttons: SheetButtons? = null
    if (relationship is LoadState.Success) {
        val player = relationship.data

        // getPrimarySocialAction may return null. Every primary value derived below is then null,
        // and no primary button is built.
        val primaryAction = getPrimarySocialAction(player.relationship)
        val primaryLabel = primaryAction?.let { actionLabel(it, context) }
        val primaryUiEvent = primaryAction?.let { uiEventFor(it, player.playerId) }
        val primaryClEvent = primaryAction?.let {
            PlayerClEvent.Composite(player, it, appView, player.relationship.toAppView())
        }
        // An action missing from the map, or a null map, falls back to Empty and so counts as
        // neither loading nor succeeded. primaryState is null only when there is no primary
        // action.
        val primaryState = primaryAction?.let { d2MapSyncer?.get(it) ?: LoadState.Empty }
        // True only when this action's own entry is Pending; other actions' states do not make
        // this button show as loading.
        val primaryLoading = primaryState != null &&
            (primaryState == LoadState.Pending || primaryState is LoadState.Pending)
        val primarySucceeded = primaryState is LoadState.Success
        // Built as a lambda so the completion event is sent only when the sheet component calls
        // it, not during composition.
        val onPrimarySucceeded: (() -> Unit)? = primaryAction?.let { action ->
            { notifyActionCompleted(function, player, action) }
        }

        val secondaryAction = getSecondarySocialAction(player.relationship)
        val secondaryLabel = secondaryAction?.let { actionLabel(it, context) }
        val secondaryUiEvent = secondaryAction?.let { uiEventFor(it, player.playerId) }
        val secondaryClEvent = secondaryAction?.let {
            PlayerClEvent.Composite(player, it, appView, player.relationship.toAppView())
        }
        // Same fallback as the primary state: a missing entry or a null map counts as Empty.
        val secondaryState = secondaryAction?.let { d2MapSyncer?.get(it) ?: LoadState.Empty }
        val secondaryLoading = secondaryState != null &&
            (secondaryState == LoadState.Pending || secondaryState is LoadState.Pending)
        val secondarySucceeded = secondaryState is LoadState.Success
        val onSecondarySucceeded: (() -> Unit)? = secondaryAction?.let { action ->
            { notifyActionCompleted(function, player, action) }
        }

        // This is checked across the whole map, not just the two button actions. A pending or
        // succeeded dropdown action therefore also disables both buttons.
        val actionsEnabled = hasNoPending(d2MapSyncer) && hasNoSuccess(d2MapSyncer)

        // The label is hidden while the action is in progress
        val primaryButton = if (primaryLabel != null) {
            // The click lambda captures primaryLoading from this composition, so clicks made while
            // the action is Pending are dropped by handleActionClick.
            PrimaryButtonModel(
                if (primaryLoading) "" else primaryLabel,
                onClick = {
                    handleActionClick(primaryLoading, primaryUiEvent, primaryClEvent, uiEventHandler, clEventHandler)
                },
            )
        } else {
            null
        }
        // Needs both a UI event and no pending or succeeded action in the map. INVITE_SENT, for
        // example, fails the first check.
        val primaryEnabled = primaryUiEvent != null && actionsEnabled
        val onPrimaryDone: (() -> Unit)? = onPrimarySucceeded?.let { callback -> { callback() } }

        val secondaryButton = if (secondaryLabel != null) {
            // Positional arguments here: the label, with the same empty-while-loading rule as the
            // primary button, followed by the click handler.
            SecondaryButtonModel(
                if (secondaryLoading) "" else secondaryLabel,
                {
                    handleActionClick(
                        secondaryLoading,
                        secondaryUiEvent,
                        secondaryClEvent,
                        uiEventHandler,
                        clEventHandler,
                    )
                },
            )
        } else {
            null
        }
        val secondaryEnabled = secondaryUiEvent != null && actionsEnabled
        // Once the primary action has succeeded, the sheet is told not to show its close button.
        val showCloseButton = !primarySucceeded
        val onSecondaryDone: (() -> Unit)? = onSecondarySucceeded?.let { callback -> { callback() } }

        // All arguments are positional, so their order must match the constructor of SheetButtons:
        // each button's model, enabled, loading, succeeded and done callback, then the
        // close-button flag.
        buttons = SheetButtons(
            primaryButton,
            primaryEnabled,
            primaryLoading,
            primarySucceeded,
            onPrimaryDone,
            secondaryButton,
            secondaryEnabled,
            secondaryLoading,
            secondarySucceeded,
            onSecondaryDone,
            showCloseButton,
        )
    }

    // The content lambda receives the loaded player from the sheet component, which decides from
    // the load state when to call it. The final argument passes hasNoPending for the whole map.
    GamesBottomSheet(
        relationship,
        { player ->
            ManageRelationshipContent(
                player,
                d2MapSyncer,
                uiEventHandler,
                clEventHandler,
                appView,
                function,
            )
        },
        sheetModifier,
        title,
        buttons,
        {
            // On dismissal, a Grouped event is logged only for a loaded player. The callback is
            // then always called with true and a null event, so unlike completion, no action state
            // is cleared.
            if (relationship is LoadState.Success) {
                clEventHandler.onClEvent(
                    PlayerClEvent.Grouped(
                        relationship.data,
                        appView,
                        relationship.data.relationship.toAppView(),
                    ),
                )
            }
            function(true, null)
        },
        hasNoPending(d2MapSyncer),
    )
}

/**
 * Lays out the sheet body: an optional subtitle, the player card, and an actions dropdown overlaid
 * on the card's top-end corner.
 */
@Composable
private fun ManageRelationshipContent(
    player: SocialPlayer,
    d2MapSyncer: ImmutableMap<SocialAction, LoadState<*>>?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    function: (Boolean, UiEvent?) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // BLOCKED, OUTGOING_INVITE and CONNECTED get no subtitle, and the spacer below is skipped
        // with it.
        val subtitleRes = when (player.relationship) {
            SocialRelationship.BLOCKED,
            SocialRelationship.OUTGOING_INVITE,
            SocialRelationship.CONNECTED,
            -> null

            SocialRelationship.NONE,
            SocialRelationship.SUGGESTED,
            -> R.string.social_player_card_add_friend_subtitle

            SocialRelationship.INCOMING_INVITE,
            SocialRelationship.MUTUAL_INVITE,
            -> R.string.social_player_card_incoming_invite_body
        }
        if (subtitleRes != null) {
            HawkinsText(
                stringResource(subtitleRes),
                typography = HawkinsTypography.Body,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
            Spacer(Modifier.height(8.dp))
        }

        // A Box is used so the dropdown can be drawn over the card, aligned to the top end,
        // instead of being stacked below it.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
            PlayerCard(player, Modifier.align(Alignment.TopCenter).fillMaxWidth())

            val game = player.relationship
            // Computed once and shared as the logging view for all dropdown entries; the dropdown
            // call below computes the same value again.
            val themeId = player.relationship.toAppView()

            // getDropdownActions supplies the actions for this relationship. Only REMOVE_FRIEND,
            // BLOCK, UNBLOCK and REPORT become entries; any other action falls to the else branch
            // and is dropped.
            val actions = getDropdownActions(game)
                .mapNotNull<SocialAction, DropdownAction> { action ->
                    when (action) {
                        SocialAction.REMOVE_FRIEND -> DropdownAction(
                            SocialAction.REMOVE_FRIEND,
                            R.string.social_player_card_remove_friend_action,
                            HawkinsIcon.RemoveFriend,
                            PlayerUiEvent.RemoveFriend(
                                player.playerId,
                            ),
                            PlayerClEvent.Composite(
                                player,
                                SocialAction.REMOVE_FRIEND,
                                appView,
                                themeId,
                            ),
                        )

                        // BLOCK and REPORT do not act directly. They send a confirmation event
                        // carrying the player's view and log a Partial event with a dedicated
                        // AppView. The trailing true and false are positional DropdownAction
                        // parameters.
                        SocialAction.BLOCK -> DropdownAction(
                            SocialAction.BLOCK,
                            R.string.social_player_card_block_action,
                            HawkinsIcon.Block,
                            PlayerUiEvent.ShowBlockConfirmation(
                                player.playerId,
                                themeId,
                            ),
                            PlayerClEvent.Partial(
                                themeId,
                                AppView.blockPlayer,
                            ),
                            true,
                            false,
                        )

                        // UNBLOCK runs immediately, with requiresConfirmation set to false, and
                        // logs a full Composite event like REMOVE_FRIEND.
                        SocialAction.UNBLOCK -> DropdownAction(
                            SocialAction.UNBLOCK,
                            R.string.social_player_card_unblock_action,
                            HawkinsIcon.Block,
                            PlayerUiEvent.UnblockPlayer(
                                player.playerId,
                            ),
                            PlayerClEvent.Composite(
                                player,
                                SocialAction.UNBLOCK,
                                appView,
                                themeId,
                            ),
                            requiresConfirmation = false,
                        )

                        SocialAction.REPORT -> DropdownAction(
                            SocialAction.REPORT,
                            R.string.social_player_card_report_action,
                            HawkinsIcon.Report,
                            PlayerUiEvent.ShowReportConfirmation(
                                player.playerId,
                                themeId,
                            ),
                            PlayerClEvent.Partial(
                                themeId,
                                AppView.reportPlayer,
                            ),
                            true,
                            false,
                        )

                        else -> null
                    }
                }.toList()
            // The dropdown is rendered only when at least one entry exists. It receives
            // d2MapSyncer and the sheet callback so it can track and report its actions' results.
            if (actions.isNotEmpty()) {
                RelationshipActionsDropdown(
                    player.playerId,
                    d2MapSyncer,
                    actions,
                    uiEventHandler,
                    clEventHandler,
                    player.relationship.toAppView(),
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .withTestTag("test_tag_manage_relationship_bottom_sheet_dropdown"),
                    function,
                )
            }
        }
    }
}
