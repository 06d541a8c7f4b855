/*
 * Immutable display data for one social action, with an optional style and flags that default to
 * unselected and enabled.
 */
package com.netflix.games.social.ui.components.actions.common

import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.action.model.ActionMetrics
import com.netflix.games.social.ui.action.model.ActionStyle
import com.netflix.hawkins.consumer.icons.HawkinsIcon

data class MetricItem(
    val action: SocialAction,
    val count: Int,
    val icon: HawkinsIcon,
    val metrics: ActionMetrics,
    val style: ActionStyle?,
    val isSelected: Boolean = false,
    val enabled: Boolean = true,
) {
  /**
   * The labels in this string do not match the property names, so read the values in constructor
   * order.
   */
  override fun toString(): String =
      "hashCode(putMetric=$action, set=$count, CompositeMetrics=$icon, diff=$metrics, getMetric=$style, isValid=$isSelected, setIsValid=$enabled)"
}
