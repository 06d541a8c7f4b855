/*
 * Supplies the bottom-sheet pieces shared by the player action sheets: a modal sheet state that
 * refuses to hide unless hasNoPending accepts the current action map, a helper that hides a sheet
 * and then runs a follow-up, and a centred progress spinner. The sheet state reads the map through
 * a State, so its check always sees the latest value. Callers use hideSheetThen so that result
 * events go out only after hiding ends.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.netflix.games.social.ui.components.playeractions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState
import com.netflix.games.social.ui.hasNoPending
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as ProgressIndicatorVariant
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableMap

/**
 * Hides the sheet and runs [function] once the hiding job has completed, however it ended.
 */
fun hideSheetThen(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    function: () -> Unit,
) {
    coroutineScope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        // The handler also runs if hide() was cancelled or failed, so the callback must not assume
        // the sheet is hidden.
        function()
    }
}

// Moving to Hidden is only allowed when the current item permits it.
private fun isSheetValueAllowed(metricItem: State<ImmutableMap<SocialAction, ActionState<*>>?>, value: SheetValue): Boolean {
    return if (value == SheetValue.Hidden) {
        hasNoPending(metricItem.value)
    } else {
        true
    }
}

@Composable
internal fun rememberMetricSheetState(metricItem: State<ImmutableMap<SocialAction, ActionState<*>>?>): SheetState {
    // Keyed on the State object rather than its value, so one lambda survives map changes and
    // reads the current map each time the sheet asks.
    val isSkippable = remember(metricItem) {
        {
                value: SheetValue ->
            isSheetValueAllowed(metricItem, value)
        }
    }
    // Skipping the partially expanded state means the sheet moves only between expanded and
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = isSkippable
    )
    return sheetState
}

@Composable
fun MetricsLayout(scope: BoxWithConstraintsScope) {
    // Wide layouts get a 120dp box and narrow ones 180dp.
    val height = if (scope.overWidthThreshold()) {
        120.dp
    } else {
        180.dp
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        HawkinsProgressIndicator(
            Modifier
                .size(56.dp)
                .align(Alignment.Center),
            type = ProgressIndicatorVariant.Standard,
            strokeWidth = 2.dp,
        )
    }
}
