/*
 * Describes a sheet footer's primary and secondary buttons: each has an optional action, enabled,
 * loading and selected flags, and an optional click callback, and there is one visibility flag.
 * Both aliases resolve to HawkinsSecondaryAction, so either slot takes the same type. The defaults
 * give an enabled, idle, unselected, visible footer with no buttons or callbacks.
 */
package com.netflix.games.social.ui.components.actions.common

import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as PrimaryButton
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as SecondaryButton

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
   * The labels in this string do not match the property names, so read the values in constructor
   * order.
   */
  override fun toString(): String =
      "set(getMetric=$primaryButton, diff=$primaryEnabled, set=$primaryLoading, putMetric=$primarySelected, CompositeMetrics=$onPrimaryClick, equals=$secondaryButton, setIsValid=$secondaryEnabled, getMetrics=$secondaryLoading, toString=$secondarySelected, isValid=$onSecondaryClick, createMetrics=$visible)"

  /**
   * A sheet's two buttons as the footer (SocialsBottomSheet) reads them: each button's action, whether it is enabled,
   * loading or done (the done animation then calls its click-done callback), and whether the secondary one shows.
   */
  val primaryAction: PrimaryButton? get() = primaryButton
  val isPrimaryEnabled: Boolean get() = primaryEnabled
  val isPrimaryLoading: Boolean get() = primaryLoading
  /**
   * The Focused getters return the selected flags and the click getters return the plain click
   * callbacks, so each getter is only a rename of one constructor value.
   */
  val isPrimaryFocused: Boolean get() = primarySelected
  val onPrimarySecondaryClick: (() -> Unit)? get() = onPrimaryClick
  val secondaryAction: SecondaryButton? get() = secondaryButton
  val isSecondaryEnabled: Boolean get() = secondaryEnabled
  val isSecondaryLoading: Boolean get() = secondaryLoading
  val isSecondaryFocused: Boolean get() = secondarySelected
  val onSecondarySecondaryClick: (() -> Unit)? get() = onSecondaryClick
  val isSecondaryVisible: Boolean get() = visible
}
