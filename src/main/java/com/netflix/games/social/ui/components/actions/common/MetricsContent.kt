/*
 * Holds two composable lambdas that call receiver-scoped composables on the given
 * BoxWithConstraintsScope: summary calls MetricsSummary and ignores its MetricsState, and actions
 * calls ActionsContent.
 */
package com.netflix.games.social.ui.components.actions.common

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.components.actions.ActionsContent
import com.netflix.games.social.ui.models.MetricsState

internal object MetricsContent {

  @Suppress("LongMethod")
  val summary =
      @Composable { scope: BoxWithConstraintsScope, _: MetricsState ->
        scope.MetricsSummary()
      }

  val actions = @Composable { scope: BoxWithConstraintsScope ->
        scope.ActionsContent()
      }
}
