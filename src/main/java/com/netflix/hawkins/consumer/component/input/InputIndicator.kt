/*
 * Describes the indicator an input can show, as a closed set of cases, and draws the chosen case
 * in Compose. Hidden, Metrics and Reader carry a caller-given text, while Valid and Spinner always
 * carry an empty one. Content switches on the case: it draws nothing for Hidden and a
 * standard-size loading spinner for Spinner. For the other cases it draws an icon tinted through
 * the colors' iconColor, which takes the enabled, error and interaction state.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.netflix.hawkins.consumer.component.loading.HawkinsLoadingIndicator as LoadingSpinner
import com.netflix.hawkins.consumer.component.loading.HawkinsLoadingIndicatorSize as SpinnerSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors as InputColors

public sealed class InputIndicator(
  internal val text: String,
) {
  /**
   * Prints just the case's class name, never its text.
   */
  public open override fun toString(): String = javaClass.simpleName

  public class Hidden(
    text: String,
  ) : InputIndicator(text)

  public class Metrics(
    text: String,
  ) : InputIndicator(text)

  public class Reader(
    text: String,
  ) : InputIndicator(text)

  public class Valid : InputIndicator("")

  public class Spinner : InputIndicator("")

  // Draws the indicator: nothing, a spinner, or an icon tinted by the input's state colors.
  @Composable
  internal fun Content(
    enabled: Boolean,
    isError: Boolean,
    source: MutableInteractionSource,
    colors: InputColors,
    modifier: Modifier = Modifier,
  ) {
    /**
     * Each subclass has its own branch here, so a new case needs a new branch. The spinner branch
     * uses only the modifier, ignoring enabled, isError, source and colors. Icons pass null as
     * their content description.
     */
    when (this) {
      is Hidden -> Unit
      is Metrics -> Icon(
        painterResource(HawkinsIcon.Metrics.drawableRes),
        null,
        modifier,
        colors.iconColor(enabled, isError, source).value,
      )
      is Reader -> Icon(
        painterResource(HawkinsIcon.Reader.drawableRes),
        null,
        modifier,
        colors.iconColor(enabled, isError, source).value,
      )
      is Spinner -> LoadingSpinner(
        modifier,
        size = SpinnerSize.Standard,
      )
      is Valid -> Icon(
        painterResource(HawkinsIcon.Valid.drawableRes),
        null,
        modifier,
        colors.iconColor(enabled, isError, source).value,
      )
    }
  }
}
