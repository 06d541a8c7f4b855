@file:OptIn(ExperimentalMaterial3Api::class)

package com.netflix.games.social.ui.components.playeractions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as LoadState
import com.netflix.games.social.InGameSocialActivity.ConfirmState as SocialConfig
import com.netflix.games.social.ui.components.sheet.PlayerActionSheet
import com.netflix.games.social.ui.components.sheets.block.BlockPlayerSheet as BlockPlayerContent
import com.netflix.games.social.ui.screen.events.SocialEvent as PlayerAction
import com.netflix.games.social.ui.logging.events.MetricsEvent as PlayerClEvent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.collections.immutable.ImmutableMap

/**
 * Renders nothing before a profile is asked for. Any other non-Loaded state (loading, failed) still
 * shows the sheet, with a null profile and null item.
 */
@Composable
internal fun BlockPlayerMetrics(
    metricPair: Pair<AppView, LoadState<SocialPlayer>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    metricItems: ImmutableMap<String, ImmutableMap<SocialAction, LoadState<*>>>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    metric: SocialConfig? = null,
) {
    val view = metricPair.first
    val metrics = metricPair.second
    // Nothing is shown until a profile is asked for.
    if (metrics == LoadState.Empty) {
        return
    }

    // Only Loaded yields a profile; every later step accepts null.
    val metricsLegacy = (metrics as? LoadState.Success<SocialPlayer>)?.data
    val type = metricsLegacy?.id
    // The lookup runs only when a key exists. A missing entry gives null, but a non-null entry of
    // another type throws ClassCastException.
    val detailsBody = type?.let { metricItems.get(it) }
    // Keeps one State object across recompositions, so the remembered confirmValueChange check
    // reads the newest item.
    val metricItem = rememberUpdatedState(detailsBody)

    val sheetState = rememberMetricSheetState(
        metricItem = metricItem,
    )

    PlayerActionSheet(
        metricItem.value,
        {
            // The view change is logged only for a loaded profile, but a valid result with no
            // action is always sent.
            sendBlockEvent(
                metrics = metricsLegacy,
                uiEventHandler = uiEventHandler,
                clEventHandler = clEventHandler,
                viewFrom = view,
            )
        },
        modifier,
        sheetState,
    ) {
        BlockPlayerContent(
            metricPair,
            uiEventHandler,
            clEventHandler,
            metricItem.value,
            { isValid, action ->
                hideAndEmit(sheetState, coroutineScope, uiEventHandler, isValid, action)
            },
            closeBehavior = metric,
        )
    }
}

/**
 * Sends an event carrying whether the block result is valid, together with the chosen action.
 */
private fun emitIsValid(
    uiEventHandler: UiEventHandler,
    isValid: Boolean,
    action: PlayerAction?,
) {
    uiEventHandler.onUiEvent(PlayerAction.DismissBlockConfirmation(isValid, action))
}

/**
 * Hides the sheet, then once that is done it sends the result event.
 */
private fun hideAndEmit(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    uiEventHandler: UiEventHandler,
    isValid: Boolean,
    action: PlayerAction?,
) {
    // The emit runs even if the hide is cancelled or throws.
    hideSheetThen(sheetState, coroutineScope) {
        emitIsValid(
            uiEventHandler = uiEventHandler,
            isValid = isValid,
            action = action,
        )
    }
}

/**
 * Emits a cl event for the block player view when a profile is loaded, then a valid result
 * event without an action.
 */
private fun sendBlockEvent(
    metrics: SocialPlayer?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    viewFrom: AppView,
) {
    if (metrics != null) {
        clEventHandler.onClEvent(
            PlayerClEvent.Grouped(
                metrics,
                viewFrom,
                AppView.blockPlayer,
            ),
        )
    }
    // Sent even when no profile loaded.
    uiEventHandler.onUiEvent(PlayerAction.DismissBlockConfirmation(true))
}
