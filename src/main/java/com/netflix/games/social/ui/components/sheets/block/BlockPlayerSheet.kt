/*
 * Shows a bottom sheet that asks to block a player or, if the player is already blocked, offers to
 * unblock them. The player state from the pair sets the file-level isAlreadyBlocked flag. The
 * header, button labels, click handlers, education cards and subtitle all read that flag, so it
 * must be set before SocialBottomSheet composes its content. Button clicks send a UI event and a
 * CL event. Every way of closing the sheet goes through onDismiss with a close flag and an
 * optional follow-up event.
 */
package com.netflix.games.social.ui.components.sheets.block

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.social.InGameSocialActivity.ConfirmState as SheetCloseBehavior
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.ActionState as UiState
import com.netflix.games.social.ui.components.actions.common.BlockEducationCardData
import com.netflix.games.social.ui.components.actions.common.MetricOptions as BlockSheetActions
import com.netflix.games.social.ui.components.sheet.content.SocialBottomSheet
import com.netflix.games.social.ui.logging.events.MetricsEvent as SocialClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SocialUiEvent
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.hasNoSuccess
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as PrimaryButtonModel
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as SecondaryButtonModel
import com.netflix.hawkins.consumer.component.sheet.HawkinsSheetHeader as SheetHeader
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.text.TextColor as HawkinsColor
import com.netflix.hawkins.consumer.tokens.theme.HawkinsTypography
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

// Set from the player's relationship each time the sheet composes; read by the education content and the button handlers
private var isAlreadyBlocked: Boolean by mutableStateOf(false)

/**
 * Cards for an already-blocked player: two cards, where the first says the player is already
 * blocked and the second is shared with the block list.
 */
private val alreadyBlockedEducationItems: List<BlockEducationCardData> = listOf(
    BlockEducationCardData(HawkinsIcon.Primary, R.string.social_block_education_info_already_blocked),
    BlockEducationCardData(HawkinsIcon.Secondary, R.string.social_block_education_info_2)
)

/**
 * Cards shown before blocking: three cards; in the wide layout each gets weight 1f, so they split
 * the row into equal thirds.
 */
private val blockEducationItems: List<BlockEducationCardData> = listOf(
    BlockEducationCardData(HawkinsIcon.Primary, R.string.social_block_education_info_1),
    BlockEducationCardData(HawkinsIcon.Secondary, R.string.social_block_education_info_2),
    BlockEducationCardData(HawkinsIcon.Tertiary, R.string.social_block_education_info_3)
)

/**
 * Picks the layout from the sheet's width: above the overBottomSheetWidthThreshold the cards sit
 * side by side in columns, otherwise they stack as rows.
 */
@Composable
private fun BlockEducationContent(scope: BoxWithConstraintsScope) {
    if (scope.overBottomSheetWidthThreshold()) {
        WideBlockEducation()
    } else {
        CompactBlockEducation()
    }
}

@Composable
fun BlockPlayerSheet(
    pair: Pair<AppView, UiState<SocialPlayer>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    actionStates: ImmutableMap<SocialAction, UiState<*>>?,
    onDismiss: (Boolean, SocialUiEvent?) -> Unit,
    modifier: Modifier = Modifier,
    closeBehavior: SheetCloseBehavior? = null
) {
    // appView is passed as the first view argument of every CL event sent from this sheet.
    val (appView, state) = pair
    // Nothing is shown while the player state is idle
    if (state == UiState.Empty) {
        return
    }
    // Header and button text are resolved through this context with getString, not stringResource.
    val context = LocalContext.current
    // Stays null unless the state is Success, so while the state is pending or failed there is no
    // header and no player-based CL event.
    var player: SocialPlayer? = null
    val isLoaded = state is UiState.Success
    if (isLoaded) {
        player = (state as UiState.Success).data
    }
    // Every composition overwrites the file-level flag. A player that is null (loading or failed)
    // counts as not blocked. This is Compose state, so a change recomposes the content that reads it.
    isAlreadyBlocked = player?.relationship == SocialRelationship.BLOCKED
    if (isAlreadyBlocked) {
        // This runs once each time the sheet enters the already-blocked state.
        LaunchedEffect(Unit) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.socialApi,
                ErrorDetails(
                    "SOCIAL_INTERNAL_PLAYER_ALREADY_BLOCKED",
                    StatusCode.SOCIAL_INTERNAL_PLAYER_ALREADY_BLOCKED.getValue().toString(),
                    true,
                    null,
                    null
                ),
                null,
                null
            )
        )
        }
    }
    // Keyed on pair, so a new AppView or a new state instance runs it again; a run before the
    // player loads logs nothing, and the later Success pair logs the snapshot.
    LaunchedEffect(pair) {
        player?.let {
            clEventHandler.onClEvent(SocialClEvent.Snapshot(it, appView, AppView.blockPlayer))
        }
    }
    val sheetModifier = modifier.withTestTag("test_tag_block_confirmation_bottom_sheet")
    // No header until a player is loaded; once loaded, the title follows the blocked flag.
    val header = if (player == null) {
        null
    } else {
        SheetHeader(
            if (isAlreadyBlocked) context.getString(R.string.social_player_card_blocked_player_title) else context.getString(R.string.social_block_player_sheet_title),
            SheetHeader.TextAlignment.Center
        )
    }
    // No buttons until the state is Success; SocialBottomSheet then gets null actions.
    val actions = if (!isLoaded) {
        null
    } else {
        // A non-null copy of the player for the click lambdas, read again from state because
        // player is a mutable local.
        val loadedPlayer = (state as UiState.Success).data
        // Looks up the action this sheet would perform: UNBLOCK when already blocked, otherwise
        // BLOCK. A null map or a missing entry counts as Empty, which is neither loading nor
        // succeeded. For example, a blocked player with {UNBLOCK: Pending} gives loading true and
        // succeeded false.
        val actionState = actionStates?.get(if (isAlreadyBlocked) SocialAction.UNBLOCK else SocialAction.BLOCK) ?: UiState.Empty
        val isActionLoading = actionState == UiState.Pending || actionState is UiState.Pending
        // Once the action succeeds, the secondary button is hidden through visible =
        // !isActionSucceeded.
        val isActionSucceeded = actionState is UiState.Success
        // Passed as the buttons' enabled flags: true only while no action is pending and none has
        // succeeded.
        val isActionDisabled = hasNoPending(actionStates) && hasNoSuccess(actionStates)
        // Positional order: primary button, its enabled flag, loading, succeeded, the lambda after
        // the flags, secondary button, its enabled flag, then visibility.
        BlockSheetActions(
            PrimaryButtonModel(
                if (isAlreadyBlocked) context.getString(R.string.social_player_card_unblock_action) else context.getString(R.string.social_block),
                onClick = {
                    if (isAlreadyBlocked) {
                        // The flag is read when the button is clicked, not when it is composed, so
                        // the event sent matches the relationship at that moment.
                        uiEventHandler.onUiEvent(SocialUiEvent.UnblockPlayer(loadedPlayer.playerId))
                        clEventHandler.onClEvent(SocialClEvent.Composite(loadedPlayer, SocialAction.UNBLOCK, appView, AppView.unblockButton))
                    } else {
                        uiEventHandler.onUiEvent(SocialUiEvent.BlockPlayer(loadedPlayer.playerId))
                        clEventHandler.onClEvent(SocialClEvent.Composite(loadedPlayer, SocialAction.BLOCK, appView, AppView.blockPlayer))
                    }
                }
            ),
            isActionDisabled,
            isActionLoading,
            isActionSucceeded,
            {
                // Closes unless closeBehavior sets closeOnAction to false, and sends
                // ClearActionState for the same BLOCK or UNBLOCK action chosen above.
                onDismiss(
                    closeBehavior?.closeOnAction ?: true,
                    SocialUiEvent.ClearActionState(loadedPlayer.playerId, if (isAlreadyBlocked) SocialAction.UNBLOCK else SocialAction.BLOCK)
                )
            },
            SecondaryButtonModel(context.getString(R.string.social_action_cancel)) {
                // Without a closeBehavior, closeOnCancel counts as false, so cancel keeps the
                // sheet open and asks to open the player's profile. When closeOnCancel is true,
                // the sheet closes with no follow-up event.
                if (closeBehavior?.closeOnCancel ?: false) {
                    onDismiss(true, null)
                } else {
                    onDismiss(false, SocialUiEvent.OpenProfile(loadedPlayer.playerId))
                }
                // Logged after onDismiss on both cancel paths.
                clEventHandler.onClEvent(SocialClEvent.Diff(loadedPlayer, appView, AppView.blockPlayer))
            },
            isActionDisabled,
            visible = !isActionSucceeded
        )
    }
    // The content lambda runs inside a BoxWithConstraintsScope and passes it as this, so the
    // education layout can measure the width.
    SocialBottomSheet(
        state,
        { BlockEducationContent(this) },
        sheetModifier,
        header,
        actions,
        {
            // Only a loaded player is logged; the sheet still closes when none is loaded, and it
            // closes unless closeOnDismiss is false.
            player?.let {
                clEventHandler.onClEvent(SocialClEvent.Grouped(it, appView, AppView.blockPlayer))
            }
            onDismiss(closeBehavior?.closeOnDismiss ?: true, null)
        },
        hasNoPending(actionStates),
        emptyContent = {}
    )
}

/**
 * Wide layout: the cards share one row, each with weight 1f. It leaves 18dp before the subtitle,
 * where the compact layout leaves 12dp.
 */
@Composable
private fun WideBlockEducation() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.SpaceEvenly) {
            for (item in if (isAlreadyBlocked) alreadyBlockedEducationItems else blockEducationItems) {
                EducationColumnItem(item, Modifier.weight(1.0f))
            }
        }
        Spacer(Modifier.height(18.dp))
        BlockSheetSubtitle()
    }
}

/**
 * Compact layout: the cards stack full width with 8dp between them, and the subtitle follows.
 */
@Composable
private fun CompactBlockEducation() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (item in if (isAlreadyBlocked) alreadyBlockedEducationItems else blockEducationItems) {
                EducationRowItem(item, Modifier.fillMaxWidth())
            }
        }
        Spacer(Modifier.height(12.dp))
        BlockSheetSubtitle()
    }
}

/**
 * Icon first, then start-aligned body text of up to 3 lines; the icon has no content description.
 */
@Composable
private fun EducationRowItem(
    item: BlockEducationCardData,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(item.icon.drawableRes), contentDescription = null)
        Spacer(Modifier.width(10.dp))
        HawkinsText(
            stringResource(item.textRes),
            style = HawkinsTypography.Body,
            textAlign = TextAlign.Start,
            maxLines = 3
        )
    }
}

/**
 * Icon above centred caption text of up to 4 lines. Horizontal padding is 8dp here, against 12dp
 * in the row item.
 */
@Composable
private fun EducationColumnItem(
    item: BlockEducationCardData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(item.icon.drawableRes), contentDescription = null)
        Spacer(Modifier.width(10.dp))
        HawkinsText(
            stringResource(item.textRes),
            style = HawkinsTypography.Caption,
            textAlign = TextAlign.Center,
            maxLines = 4
        )
    }
}

/**
 * Emits nothing when already blocked, so the layout ends with its last spacer; otherwise shows a
 * centred secondary-colour subtitle of up to 2 lines.
 */
@Composable
private fun BlockSheetSubtitle() {
    if (isAlreadyBlocked) {
        return
    }
    HawkinsText(
        stringResource(R.string.social_block_sheet_subtitle),
        Modifier.fillMaxWidth(),
        HawkinsColor.Secondary,
        style = HawkinsTypography.Subtitle,
        textAlign = TextAlign.Center,
        maxLines = 2
    )
}
