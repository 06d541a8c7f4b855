package com.netflix.games.social.ui.components.actions.common

import com.netflix.hawkins.consumer.icons.HawkinsIcon as Emoji

/**
 * Private, so only code in this file can build entries.
 */
data class BlockEducationCardData(
    val metrics: Emoji,
    val count: Int,
) {
  override fun toString(): String = "BlockEducationCardData(emoji=$metrics, description=$count)"

  /** One item of the block sheet's education: its icon and its text. */
  val icon: Emoji get() = metrics
  val textRes: Int get() = count
}
