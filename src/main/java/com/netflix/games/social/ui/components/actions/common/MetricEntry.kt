package com.netflix.games.social.ui.components.actions.common

import com.netflix.hawkins.consumer.component.emoji.Emoji

/**
 * Private, so only code in this file can build entries.
 */
private data class MetricEntry(
    val metrics: Emoji,
    val count: Int,
) {
  override fun toString(): String = "BlockEducationCardData(emoji=$metrics, description=$count)"
}
