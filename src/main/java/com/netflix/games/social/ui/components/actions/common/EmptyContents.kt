/*
 * Provides no-op composable slot lambdas: three take only a BoxWithConstraintsScope, one also
 * takes a MetricsState, and all of them ignore every argument and emit nothing.
 */
package com.netflix.games.social.ui.components.actions.common

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.models.MetricsState

internal object EmptyContents {

  val emptyContent = @Composable { _: BoxWithConstraintsScope -> }

  val emptyContentAlt = @Composable { _: BoxWithConstraintsScope -> }

  val emptyContentThird = @Composable { _: BoxWithConstraintsScope -> }

  val emptyContentWithMetrics =
      @Composable
      { _: BoxWithConstraintsScope, _: MetricsState ->
      }
}
