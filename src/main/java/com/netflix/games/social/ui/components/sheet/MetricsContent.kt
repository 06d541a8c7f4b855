package com.netflix.games.social.ui.components.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.cl.relationshipView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as Loadable
import com.netflix.games.social.ui.components.playeractions.hideSheetThen as hideSheetThenDo
import com.netflix.games.social.ui.components.playeractions.rememberMetricSheetState
import com.netflix.games.social.ui.components.sheet.relationship.ManageRelationshipBottomSheet as SheetBody
import com.netflix.games.social.ui.logging.events.MetricsEvent as SheetClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SheetUiEvent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

/**
 * Entry of the bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetricsContent(
    metrics: Loadable<SocialPlayer>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    availableElement: ImmutableMap<String, ImmutableMap<SocialAction, Loadable<*>>>,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
) {
    // Before a player is asked for, nothing is composed and no sheet appears; any other non-loaded
    // state (the player loading, or failed) still shows a sheet, with a null model and item.
    if (metrics == Loadable.Empty) return

    // Extract the loaded model, if any
    val composite = when (metrics) {
        is Loadable.Success -> metrics.data

        else -> null
    }

    // Look up the item for the model's id; null when there is no model, id or entry.
    val item = composite
        ?.let { it.id }
        ?.let { availableElement[it] }

    val currentItem = rememberUpdatedState(item)
    // The sheet state gets the State holder rather than the value, so it can read the current item
    // later.
    val dismissSheet = rememberMetricSheetState(currentItem)

    PlayerActionSheet(
        item = currentItem.value,
        onDismiss = {
            submitMetrics(composite, uiEventHandler, clEventHandler, appView)
        },
        modifier = modifier,
        dismissSheet = dismissSheet,
    ) {
        // The body callback closes the sheet itself; the back or scrim path goes through onDismiss
        // instead.
        SheetBody(
            metrics,
            uiEventHandler,
            clEventHandler,
            appView,
            currentItem.value,
            Modifier,
        ) { empty, event ->
            hideAndSend(dismissSheet, scope, uiEventHandler, empty, event)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun hideAndSend(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    uiEventHandler: UiEventHandler,
    isEmpty: Boolean,
    clickEvent: UiEvent?,
) {
    // The closed event is sent as the follow-up passed to hideSheetThenDo, not before it is
    // called.
    hideSheetThenDo(sheetState, coroutineScope) {
        sendSnapshot(uiEventHandler, isEmpty, clickEvent)
    }
}

private fun sendSnapshot(
    uiEventHandler: UiEventHandler,
    resultEmpty: Boolean,
    resultEmptyEvent: UiEvent?,
) {
    uiEventHandler.onUiEvent(
        SheetUiEvent.DismissProfile(resultEmpty, resultEmptyEvent)
    )
}

// Logs the dismissal when a model is loaded, then reports the sheet as closed
private fun submitMetrics(
    composite: SocialPlayer?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
) {
    // Log only when a model is present.
    if (composite != null) {
        val cl = SheetClEvent.Grouped(
            composite,
            appView,
            composite.relationship.relationshipView(),
        )
        clEventHandler.onClEvent(cl)
    }
    // Sent whether or not a model was logged, always with true as the first argument.
    uiEventHandler.onUiEvent(
        SheetUiEvent.DismissProfile(true)
    )
}
