package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.games.social.ui.components.common.IncomingInviteCount as CountBadge

/**
 * Displays a counter if it is greater than zero.
 */
@Composable
fun MenuStatusCounts(
  count: Int,
  modifier: Modifier = Modifier,
) {
  // Zero or negative counts render nothing, so callers need not check first.
  if (count > 0) {
    CountBadge(
      count = count,
      modifier = modifier,
    )
  }
}
