/*
 * Holds a shared elevation value for discovery landing composables.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ElevationTokens {
  val Level2: Dp = 3.dp
}
