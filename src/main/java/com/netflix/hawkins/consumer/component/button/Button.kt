/*
 * Draws a themed, clickable button that may hold a leading prefix (an icon or a drawable), a text
 * label and a trailing icon. HawkinsButton maps the enabled and selected flags to a pair of color
 * tokens, animates the resolved colors, picks a shape and size, and hosts everything in a
 * Material3 Surface. ButtonContent then lays out the parts in a row, with icon-only layouts
 * centered in a full-size box. PrefixIcon and Prefix each draw one kind of prefix, and each casts
 * the prefix to that kind.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Maximize
import com.netflix.hawkins.consumer.component.ripple.HawkinsRipple
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.nfgsdk.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun HawkinsButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  theme: Theme = LocalTheme.current,
  size: ButtonSize = ButtonSize.Standard,
  style: ButtonStyle = ButtonStyle.Borderless,
  enabled: Boolean = true,
  selected: Boolean = false,
  prefix: ButtonPrefix? = null,
  icon: HawkinsIcon? = null,
  text: String? = null,
) {
  // Holds the background token first and the foreground token second. It is assigned exactly once
  // in the branches below, so Kotlin accepts the val without an initializer.
  val m: Pair<Token.ColorToken, Token.ColorToken>
  if (enabled && selected) {
    m = Token.ColorToken.ButtonBackgroundSelected to Token.ColorToken.ButtonForegroundSelected
  } else if (enabled) {
    m = Token.ColorToken.ButtonBackground to Token.ColorToken.ButtonForeground
  } else if (selected) {
    m = Token.ColorToken.ButtonBackgroundSelectedDisabled to Token.ColorToken.ButtonForegroundSelectedDisabled
  } else {
    m = Token.ColorToken.ButtonBackgroundDisabled to Token.ColorToken.ButtonForegroundDisabled
  }
  val backgroundToken = m.first
  // Both colors animate over 150 ms whenever the target token or theme changes, so toggling
  // selected fades the colors instead of snapping. The border color below is not animated.
  val foregroundColor by animateColorAsState(
    targetValue = resolveColor(m.second, theme),
    animationSpec = tween(
      durationMillis = 150,
      easing = FastOutSlowInEasing,
    ),
    label = "Selected state fade in foreground",
  )
  val backgroundColor by animateColorAsState(
    targetValue = resolveColor(backgroundToken, theme),
    animationSpec = tween(
      durationMillis = 150,
      easing = FastOutSlowInEasing,
    ),
    label = "Selected state fade in background",
  )
  // No text and at most one of prefix and icon: drawn as a square icon button.
  val iconOnly = (prefix == null && text == null && icon == null) || (prefix != null && text == null && icon == null) || (prefix == null && text == null)
  val rippleColors = HawkinsRipple(theme, Token.ColorToken.ButtonRipple)
  val borderColor = if (enabled) {
    resolveColor(Token.ColorToken.ButtonBorder, theme)
  } else {
    resolveColor(Token.ColorToken.ButtonBorderDisabled, theme)
  }
  // Icon-only buttons are fixed squares, so a 20 dp radius leaves them as rounded squares. The 50
  // dp radius on buttons with text gives pill ends when the height is at most 100 dp.
  val cornerRadius = if (iconOnly) 20.dp else 50.dp
  // An icon-only button gets an exact square of size.height on each side. Other buttons only get a
  // minimum height and may grow to fit their content.
  val buttonModifier = if (iconOnly) {
    modifier.size(size.height.dp)
  } else {
    modifier.defaultMinSize(minHeight = size.height.dp)
  }.semantics {
    role = Role.Button
  }
  CompositionLocalProvider(
    LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
    LocalRippleConfiguration provides rippleConfiguration(rippleColors),
  ) {
    Surface(
      selected = selected,
      onClick = onClick,
      modifier = buttonModifier,
      enabled = enabled,
      shape = RoundedCornerShape(cornerRadius),
      color = backgroundColor,
    ) {
      ButtonContent(
        style,
        borderColor,
        cornerRadius,
        selected,
        iconOnly,
        size,
        prefix,
        icon,
        text,
        foregroundColor,
      )
    }
  }
}

/**
 * Lays out the prefix, text and trailing icon of a button in a row.
 * [ButtonStyle.Border] draws a border around it unless the button is selected.
 */
@Composable
private fun ButtonContent(
  style: ButtonStyle,
  borderColor: Color,
  cornerRadius: Dp,
  selected: Boolean,
  iconOnly: Boolean,
  size: ButtonSize,
  prefix: ButtonPrefix?,
  icon: HawkinsIcon?,
  text: String?,
  contentColor: Color,
  modifier: Modifier = Modifier,
) {
  // The border goes on the content modifier before padding, so the stroke follows the Surface's
  // outer rounded edge and the padding sits inside it.
  val border = when (style) {
    ButtonStyle.Border -> {
      if (selected) {
        modifier
      } else {
        modifier.border(BorderStroke(1.dp, borderColor), shape = RoundedCornerShape(cornerRadius))
      }
    }

    ButtonStyle.Borderless -> {
      modifier
    }
  }
  // Icon-only buttons get no horizontal padding, because their width is already fixed by the
  // square size.
  val metrics = if (iconOnly) {
    PaddingValues(vertical = size.verticalPadding.dp)
  } else {
    PaddingValues(horizontal = size.horizontalPadding.dp, vertical = size.verticalPadding.dp)
  }
  val paddedModifier = border.padding(metrics)
  Row(
    modifier = paddedModifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The else branch covers a null prefix. It draws something only when text and icon are also
    // null, in which case a close icon is drawn as the default content.
    when (prefix) {
      is ButtonPrefix.Icon -> {
        // Without text the prefix is centered in a box that fills the button. With text it sits at
        // the start of the row, 8 dp from the label.
        if (text == null) {
          Box(Modifier.fillMaxSize()) {
            PrefixIcon(prefix, size, contentColor, Modifier.align(Alignment.Center))
          }
        } else {
          PrefixIcon(prefix, size, contentColor)
        }
      }
      is ButtonPrefix.Drawable -> {
        if (text == null) {
          Box(Modifier.fillMaxSize()) {
            Prefix(prefix, iconOnly, Modifier.align(Alignment.Center))
          }
        } else {
          // Here the drawable is sized by size.prefixSize. In the centered case it takes the
          // painter's own size instead.
          Prefix(prefix, iconOnly, Modifier.size(size.prefixSize))
        }
      }
      else -> {
        if (prefix == null && text == null && icon == null) {
          Box(Modifier.fillMaxSize()) {
            Maximize(
              HawkinsIcon.Close,
              stringResource(R.string.accessibility_close_button),
              Modifier.align(Alignment.Center),
              HawkinsIconSize.Small,
              contentColor,
            )
          }
        }
      }
    }
    if (text != null) {
      // weight(1f) gives the label all the row width left over by the prefix and icon, and the
      // label is centered within that width.
      Column(Modifier.align(Alignment.CenterVertically).weight(1f)) {
        Title(
          text,
          contentColor,
          Modifier.align(Alignment.CenterHorizontally),
          size.textType,
        )
      }
    }
    if (icon != null) {
      // Takes the centered path only when there is no text and no prefix. Otherwise the icon
      // trails the label in the row.
      if (iconOnly) {
        Box(Modifier.fillMaxSize()) {
          Maximize(
            icon,
            icon.contentDescription,
            Modifier.align(Alignment.Center),
            size.iconSize,
            contentColor,
          )
        }
      } else {
        Maximize(
          icon = icon,
          contentDescription = icon.contentDescription,
          size = size.iconSize,
          color = contentColor,
        )
      }
    }
  }
}

@Composable
private fun PrefixIcon(
  prefix: ButtonPrefix,
  size: ButtonSize,
  color: Color,
  modifier: Modifier = Modifier,
) {
  // Precondition: the prefix must be a ButtonPrefix.Icon, or the cast throws. The null content
  // description marks the prefix as decorative, unlike the trailing icon, which passes its own
  // description.
  Maximize(
    (prefix as ButtonPrefix.Icon).icon,
    null,
    modifier,
    size.iconSize,
    color,
  )
}

@Composable
private fun Prefix(
  prefix: ButtonPrefix,
  iconOnly: Boolean,
  modifier: Modifier,
) {
  // Precondition: the prefix must be a ButtonPrefix.Drawable, or the cast throws. The extra 4 dp
  // of vertical padding is applied only in icon-only buttons, which shrinks the image within the
  // square.
  Image(
    painter = painterResource((prefix as ButtonPrefix.Drawable).drawableRes),
    contentDescription = null,
    modifier = modifier.padding(vertical = if (iconOnly) 4.dp else 0.dp),
  )
}
