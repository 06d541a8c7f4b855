package com.netflix.games.social.ui.components.constrainedbox.singletons

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

// Shared composable lambda drawing the constrained box content.
public object MetricsBox {
  /**
   * Passes this lambda's BoxWithConstraintsScope receiver on to ConstrainedBox.content, so the
   * content sees the box's constraints.
   */
  public val metric: @Composable BoxWithConstraintsScope.() -> Unit =
      { com.netflix.games.social.ui.components.constrainedbox.ConstrainedBox.content(this) }
}
