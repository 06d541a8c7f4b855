/*
 * Bundles two string resource IDs and a Hawkins icon describing one selection card.
 */
package com.netflix.games.social.ui.screens

import androidx.annotation.StringRes
import com.netflix.hawkins.consumer.icons.HawkinsIcon

internal data class SelectionCardData(
  @StringRes val textRes: Int,
  @StringRes val desc: Int,
  val hawkinsIcon: HawkinsIcon,
)
