/*
 * Draws a square, icon-only button on top of Material 3's Button, styled from Hawkins theme
 * tokens. The public IconButton wraps a HawkinsIcon and passes everything else unchanged to the
 * private ButtonContent. ButtonContent maps the button type to theme-resolved container and
 * content colors, a ripple color and, for Supplemental and Brand, an outline. It maps the size to
 * the square's edge length, its inner padding and its corner radius. The file-level dp values and
 * buttonPadding turn Dimension tokens into those measurements, and colors come from the theme
 * passed on each call, so nothing is kept between compositions.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.ripple.HawkinsRippleColor
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.definitions.Colors
import com.netflix.hawkins.consumer.tokens.definitions.Dimension
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor

/**
 * Converts the BorderWidth token to dp; buttonPadding returns it, and it becomes the outline
 * width.
 */
private val SMALL_PADDING = Dimension.BorderWidth.value.dp
/**
 * Inner padding on all four sides of a Small button.
 */
private val SMALL_ICON_SIZE = Dimension.PaddingSmall.value.dp
/**
 * Inner padding of a Standard button.
 */
private val MEDIUM_PADDING = Dimension.PaddingStandard.value.dp
/**
 * Inner padding of a Large button.
 */
private val MEDIUM_ICON_SIZE = Dimension.PaddingLarge.value.dp
/**
 * Corner radius of a Small button.
 */
private val LARGE_PADDING = Dimension.CornerRadiusSmall.value.dp
/**
 * Corner radius of a Standard button.
 */
private val MEDIUM_ICON_SPACING = Dimension.CornerRadiusStandard.value.dp
/**
 * Corner radius of a Large button.
 */
private val LARGE_ICON_SPACING = Dimension.CornerRadiusLarge.value.dp

/**
 * Hawkins icon button composable showing either an icon or custom content.
 *
 * @param type type of button
 * @param onClick callback when the button is clicked
 * @param leadingIcon content shown inside the button
 * @param label content description of the icon
 * @param modifier modifier applied to button
 * @param theme theme used to resolve colors, defaults to the current theme
 * @param size size of the button, defaults to [HawkinsButtonSize.Standard]
 * @param enabled whether the button is enabled, defaults to true
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun ButtonContent(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    leadingIcon: IconButtonContent,
    label: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
){
    // Both vals are declared without a value and assigned in the when below, which has no else
    // branch. They are definitely assigned only while every HawkinsButtonType has its own branch,
    // so a new type needs a branch here before this compiles.
    val colors: ButtonColors
    val ripple: HawkinsRippleColor
    // Each branch resolves four colors from the given theme for the enabled and disabled states
    // and picks the matching ripple token.
    when (type) {
        HawkinsButtonType.Primary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(Colors.PrimaryContainer, theme),
                contentColor = resolveColor(Colors.PrimaryContent, theme),
                disabledContainerColor = resolveColor(Colors.PrimaryDisabledContainer, theme),
                disabledContentColor = resolveColor(Colors.PrimaryDisabledContent, theme)
            )
            ripple = HawkinsRippleColor(theme, Colors.PrimaryRipple)
        }
        HawkinsButtonType.Secondary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(Colors.SecondaryContainer, theme),
                contentColor = resolveColor(Colors.SecondaryContent, theme),
                disabledContainerColor = resolveColor(Colors.SecondaryDisabledContainer, theme),
                disabledContentColor = resolveColor(Colors.SecondaryDisabledContent, theme)
            )
            ripple = HawkinsRippleColor(theme, Colors.SecondaryRipple)
        }
        HawkinsButtonType.Tertiary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(Colors.TertiaryContainer, theme),
                contentColor = resolveColor(Colors.TertiaryContent, theme),
                disabledContainerColor = resolveColor(Colors.TertiaryContainer, theme),
                disabledContentColor = resolveColor(Colors.TertiaryDisabledContent, theme)
            )
            ripple = HawkinsRippleColor(theme, Colors.TertiaryRipple)
        }
        HawkinsButtonType.Supplemental -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(Colors.SupplementalContainer, theme),
                contentColor = resolveColor(Colors.SupplementalBrandContent, theme),
                disabledContainerColor = resolveColor(Colors.SupplementalDisabledContainer, theme),
                disabledContentColor = resolveColor(Colors.SupplementalDisabledContent, theme)
            )
            ripple = HawkinsRippleColor(theme, Colors.SupplementalRipple)
        }
        HawkinsButtonType.Brand -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(Colors.BrandContainer, theme),
                contentColor = resolveColor(Colors.SupplementalBrandContent, theme),
                disabledContainerColor = resolveColor(Colors.BrandDisabledContainer, theme),
                disabledContentColor = resolveColor(Colors.BrandDisabledContent, theme)
            )
            ripple = HawkinsRippleColor(theme, Colors.BrandRipple)
        }
    }

    // Becomes the edge length of the square through Modifier.size, so a Large button is 48.dp wide
    // and 48.dp tall.
    val horizontalContentPadding = when (size) {
        HawkinsButtonSize.Small -> 32.dp
        HawkinsButtonSize.Standard -> 40.dp
        HawkinsButtonSize.Large -> 48.dp
    }
    // Passed as contentPadding, so it is applied on all four sides. For Standard, PaddingStandard
    // insets the content on each side of the 40.dp square.
    val iconSize = when (size) {
        HawkinsButtonSize.Small -> SMALL_ICON_SIZE
        HawkinsButtonSize.Standard -> MEDIUM_PADDING
        HawkinsButtonSize.Large -> MEDIUM_ICON_SIZE
    }
    // Used as the corner radius of the RoundedCornerShape. Small takes CornerRadiusSmall, Standard
    // takes CornerRadiusStandard and Large takes CornerRadiusLarge.
    val iconSpacing = when (size) {
        HawkinsButtonSize.Small -> LARGE_PADDING
        HawkinsButtonSize.Standard -> MEDIUM_ICON_SPACING
        HawkinsButtonSize.Large -> LARGE_ICON_SPACING
    }

    // Installs the per-type ripple through LocalRippleConfiguration, so the Button inside uses it
    // for its press feedback.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration(ripple)
    ) {
        // Only supplemental and brand buttons are outlined
        val border = when (type to enabled) {
            // The Pair is matched by equality, so enabled selects the normal or the disabled
            // border color. Primary, Secondary and Tertiary fall to else and get no outline. Every
            // outline has the width returned by buttonPadding().
            HawkinsButtonType.Supplemental to true ->
                BorderStroke(buttonPadding(), resolveColor(Colors.SupplementalBorder, theme))
            HawkinsButtonType.Supplemental to false ->
                BorderStroke(buttonPadding(), resolveColor(Colors.SupplementalDisabledBorder, theme))
            HawkinsButtonType.Brand to true ->
                BorderStroke(buttonPadding(), resolveColor(Colors.BrandBorder, theme))
            HawkinsButtonType.Brand to false ->
                BorderStroke(buttonPadding(), resolveColor(Colors.BrandDisabledBorder, theme))
            else -> null
        }
        // The size here comes after the caller's modifier in the chain, so a size the caller
        // already set takes precedence. A null elevation gives the button no shadow.
        Button(
            onClick = onClick,
            modifier = modifier.size(horizontalContentPadding),
            enabled = enabled,
            shape = RoundedCornerShape(iconSpacing),
            colors = colors,
            elevation = null,
            border = border,
            contentPadding = PaddingValues(iconSize),
        ) {
            // For an Icon, the icon is small only on Small buttons; Standard and Large both use
            // HawkinsIconSize.Standard. Custom content is centered in a box sized by the button
            // size.
            when (leadingIcon) {
                is IconButtonContent.Icon -> Icon(
                    icon = leadingIcon.icon,
                    contentDescription = label,
                    size = if (size != HawkinsButtonSize.Small) HawkinsIconSize.Standard else HawkinsIconSize.Small
                )
                is IconButtonContent.Custom -> Box(
                    modifier = Modifier.size(size.size),
                    contentAlignment = Alignment.Center
                ) {
                    // Gives the custom content the enabled content color from the chosen
                    // ButtonColors, so it can tint itself to match an Icon.
                    CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
                        leadingIcon.content()
                    }
                }
            }
        }
    }
}

/**
 * Hawkins icon button composable.
 *
 * @param type type of button
 * @param onClick callback when the button is clicked
 * @param leadingIcon icon shown inside the button
 * @param label content description of the icon
 * @param modifier modifier applied to button
 * @param theme theme used to resolve colors, defaults to the current theme
 * @param size size of the button, defaults to [HawkinsButtonSize.Standard]
 * @param enabled whether the button is enabled, defaults to true
 */
@Composable
fun IconButton(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    leadingIcon: HawkinsIcon,
    label: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    // ButtonContent is private, so this is its only caller, and only the Icon variant of
    // IconButtonContent reaches it.
    ButtonContent(
        type = type,
        onClick = onClick,
        leadingIcon = IconButtonContent.Icon(leadingIcon),
        label = label,
        modifier = modifier,
        theme = theme,
        size = size,
        enabled = enabled,
    )
}

/**
 * Returns SMALL_PADDING, the BorderWidth token in dp. ButtonContent uses it as the outline width
 * for Supplemental and Brand buttons.
 */
fun buttonPadding(): Dp {
    return SMALL_PADDING
}
