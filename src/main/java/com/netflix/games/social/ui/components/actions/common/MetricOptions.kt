package com.netflix.games.social.ui.components.actions.common

import com.netflix.hawkins.consumer.component.button.PrimaryButton
import com.netflix.hawkins.consumer.component.button.SecondaryButton

/**
 * Every field has a default, so MetricOptions() is visible with no buttons or handlers. Primary
 * and secondary flags are set independently.
 */
data class MetricOptions(
    val primaryButton: PrimaryButton? = null,
    val primaryEnabled: Boolean = true,
    val primaryLoading: Boolean = false,
    val primarySelected: Boolean = false,
    val onPrimaryClick: (() -> Unit)? = null,
    val secondaryButton: SecondaryButton? = null,
    val secondaryEnabled: Boolean = true,
    val secondaryLoading: Boolean = false,
    val secondarySelected: Boolean = false,
    val onSecondaryClick: (() -> Unit)? = null,
    val visible: Boolean = true,
) {
  /**
   * Click lambdas print by identity, and equality compares them too, so freshly created handlers
   * make otherwise identical options unequal.
   */
  override fun toString(): String =
      "set(getMetric=$primaryButton, diff=$primaryEnabled, set=$primaryLoading, putMetric=$primarySelected, CompositeMetrics=$onPrimaryClick, equals=$secondaryButton, setIsValid=$secondaryEnabled, getMetrics=$secondaryLoading, toString=$secondarySelected, isValid=$onSecondaryClick, createMetrics=$visible)"
}
