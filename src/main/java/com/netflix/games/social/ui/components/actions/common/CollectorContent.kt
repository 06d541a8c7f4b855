/*
 * Exposes one composable lambda that ignores its BoxWithConstraintsScope argument and only calls
 * MetricsCollector() with no arguments.
 */
package com.netflix.games.social.ui.components.actions.common

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

internal object CollectorContent {

  @Suppress("LongMethod")
  val content = @Composable { _: BoxWithConstraintsScope ->
        MetricsCollector()
      }
}
