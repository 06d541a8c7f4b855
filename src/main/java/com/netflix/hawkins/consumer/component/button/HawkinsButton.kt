/*
 * Compose buttons that turn a button type, size and token set into the arguments of a Material3
 * Button. The public overloads forward to HawkinsButtonImpl, which picks container, content,
 * disabled and ripple colors from the type, an optional border, and typography from the size, then
 * hands everything to BaseHawkinsButton. That function resolves corner radius, paddings and icon
 * gap from a spacing source and disables Material's minimum touch size. It then draws an optional
 * progress indicator over a row holding an optional leading asset, the text and an optional
 * trailing asset. Loading disables the button and hides the row at zero alpha without removing it.
 * The icon-only overload hands its arguments to IconButton.
 */
package com.netflix.hawkins.consumer.component.button

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType
import com.netflix.hawkins.consumer.component.ripple.HawkinsRipple
import com.netflix.hawkins.consumer.component.ripple.rippleConfigurationOf
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.ColorMode
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.ComponentTokens
import com.netflix.hawkins.consumer.tokens.compose.LocalColorMode
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.buttonTokens
import com.netflix.hawkins.consumer.tokens.compose.toAnnotatedString

/**
 * Wraps the single icon as the leading asset and passes no trailing asset, and it has no loading
 * parameter, so the implementation's default of false applies.
 */
@Composable
@Deprecated(message = "Use `HawkinsButton` with `iconBefore: HawkinsButtonAsset` parameter instead")
fun HawkinsButton(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true
) {
    // the tokens are resolved with the requested theme
    val tokens = buttonTokens(theme)
    HawkinsButtonImpl(
        type = type,
        text = text,
        onClick = onClick,
        modifier = modifier,
        tokens = tokens,
        size = size,
        iconBefore = HawkinsButtonAsset.Icon(icon),
        iconAfter = null,
        enabled = enabled
    )
}

/**
 * Text-only overload with no assets; the tokens default is evaluated at the call site when the
 * caller gives none.
 */
@Composable
fun HawkinsButton(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tokens: ComponentTokens.ButtonTokens = buttonTokens(),
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    HawkinsButtonImpl(
        type = type,
        text = text,
        onClick = onClick,
        modifier = modifier,
        tokens = tokens,
        size = size,
        iconBefore = null,
        iconAfter = null,
        enabled = enabled,
        loading = loading
    )
}

/**
 * Resolves everything that depends on type and size, then delegates all layout to
 * BaseHawkinsButton with spacing taken from the same tokens.
 */
@Composable
private fun HawkinsButtonImpl(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tokens: ComponentTokens.ButtonTokens = buttonTokens(),
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    iconBefore: HawkinsButtonAsset? = null,
    iconAfter: HawkinsButtonAsset? = null,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // Both vals are declared without a value, so every branch of the exhaustive when below must
    // assign each exactly once; adding a HawkinsButtonType forces a new branch here.
    val colors: ButtonColors
    val ripple: HawkinsRipple
    when (type) {
        HawkinsButtonType.Primary -> {
            // Material3 Button switches to the disabled pair when its enabled flag is false, and
            // BaseHawkinsButton passes enabled && !loading, so a loading button also shows these
            // disabled colors.
            colors = ButtonDefaults.buttonColors(
                containerColor = tokens.colors.primaryContainer,
                contentColor = tokens.colors.primaryContent,
                disabledContainerColor = tokens.colors.primaryDisabledContainer,
                disabledContentColor = tokens.colors.primaryDisabledContent
            )
            ripple = HawkinsRipple(tokens.colors.primaryRipple)
        }

        HawkinsButtonType.Secondary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = tokens.colors.secondaryContainer,
                contentColor = tokens.colors.secondaryContent,
                disabledContainerColor = tokens.colors.secondaryDisabledContainer,
                disabledContentColor = tokens.colors.secondaryDisabledContent
            )
            ripple = HawkinsRipple(tokens.colors.secondaryRipple)
        }

        HawkinsButtonType.Tertiary -> {
            // the tertiary container keeps the same color when disabled
            colors = ButtonDefaults.buttonColors(
                containerColor = tokens.colors.tertiaryContainer,
                contentColor = tokens.colors.tertiaryContent,
                disabledContainerColor = tokens.colors.tertiaryContainer,
                disabledContentColor = tokens.colors.tertiaryDisabledContent
            )
            ripple = HawkinsRipple(tokens.colors.tertiaryRipple)
        }

        // Supplemental is the one type that also gets a BorderStroke below, so its colors are
        // paired with supplementalBorder and supplementalDisabledBorder.
        HawkinsButtonType.Supplemental -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = tokens.colors.supplementalContainer,
                contentColor = tokens.colors.supplementalContent,
                disabledContainerColor = tokens.colors.supplementalDisabledContainer,
                disabledContentColor = tokens.colors.supplementalDisabledContent
            )
            ripple = HawkinsRipple(tokens.colors.supplementalRipple)
        }

        HawkinsButtonType.Brand -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = tokens.colors.brandContainer,
                contentColor = tokens.colors.brandContent,
                disabledContainerColor = tokens.colors.brandDisabledContainer,
                disabledContentColor = tokens.colors.brandDisabledContent
            )
            ripple = HawkinsRipple(tokens.colors.brandRipple)
        }
    }
    // only supplemental buttons draw a border
    val border = if (type == HawkinsButtonType.Supplemental)
        // The border color uses the same enabled && !loading test as the Button's enabled flag, so
        // the border dims together with the container while loading.
        BorderStroke(
            tokens.sizes.borderWidth,
            if (enabled && !loading) tokens.colors.supplementalBorder else tokens.colors.supplementalDisabledBorder
        )
    else null
    // Typography follows the size; for example Large picks tokens.typography.large, which Text
    // later applies as its style.
    val textStyle = when (size) {
        HawkinsButtonSize.Small -> tokens.typography.small
        HawkinsButtonSize.Standard -> tokens.typography.standard
        HawkinsButtonSize.Large -> tokens.typography.large
    }
    // remember keeps one interaction source for this call site across recompositions, so the
    // Button's press and hover state is not reset each time the caller recomposes.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Only used to force a dark color mode on the loading indicator.
    val isBrand = type == HawkinsButtonType.Brand
    BaseHawkinsButton(
        onClick = onClick,
        colors = colors,
        ripple = ripple,
        border = border,
        textStyle = textStyle,
        size = size,
        text = text,
        enabled = enabled,
        spacingSource = ButtonSpacingSource.Tokens(tokens),
        interactionSource = interactionSource,
        modifier = modifier,
        iconBefore = iconBefore,
        iconAfter = iconAfter,
        loading = loading,
        isBrand = isBrand,
    )
}

/**
 * Works from resolved colors, ripple, border and text style rather than tokens, so the layout code
 * does not depend on the button type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("ComposeModifierReused")
@Composable
private fun BaseHawkinsButton(
    onClick: () -> Unit,
    colors: ButtonColors,
    ripple: HawkinsRipple,
    border: BorderStroke?,
    textStyle: TextStyle,
    size: HawkinsButtonSize,
    text: String?,
    enabled: Boolean,
    spacingSource: ButtonSpacingSource,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    iconBefore: HawkinsButtonAsset? = null,
    iconAfter: HawkinsButtonAsset? = null,
    loading: Boolean = false,
    isBrand: Boolean = false
) {
    // Both branches pass the same nine values in the same positional order (corner radius, icon
    // gap, three bottom paddings, two top paddings, horizontal padding, standard top padding);
    // reordering one branch would still compile while swapping paddings.
    val spacing = when (spacingSource) {
        is ButtonSpacingSource.Tokens -> ButtonSpacing(
            spacingSource.tokens.sizes.cornerRadius,
            spacingSource.tokens.sizes.iconGap,
            spacingSource.tokens.sizes.smallPaddingBottom,
            spacingSource.tokens.sizes.largePaddingBottom,
            spacingSource.tokens.sizes.standardPaddingBottom,
            spacingSource.tokens.sizes.largePaddingTop,
            spacingSource.tokens.sizes.smallPaddingTop,
            spacingSource.tokens.sizes.horizontalPadding,
            spacingSource.tokens.sizes.standardPaddingTop,
        )

        is ButtonSpacingSource.Custom -> ButtonSpacing(
            spacingSource.dimensions.button.cornerRadius,
            spacingSource.dimensions.button.iconGap,
            spacingSource.dimensions.button.smallPaddingBottom,
            spacingSource.dimensions.button.largePaddingBottom,
            spacingSource.dimensions.button.standardPaddingBottom,
            spacingSource.dimensions.button.largePaddingTop,
            spacingSource.dimensions.button.smallPaddingTop,
            spacingSource.dimensions.button.horizontalPadding,
            spacingSource.dimensions.button.standardPaddingTop,
        )
    }

    // Dp.Unspecified turns off Material3's minimum interactive size for the Button inside, so its
    // height comes only from padding and content; the ripple configuration built from the
    // HawkinsRipple is provided for the Button's indication.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides rippleConfigurationOf(ripple),
    ) {
        // The size picks a top and bottom padding pair; for example Standard yields
        // standardPaddingTop to standardPaddingBottom, used as contentPadding top and bottom.
        val (paddingTop, paddingBottom) = when (size) {
            HawkinsButtonSize.Small -> spacing.smallPaddingTop to spacing.smallPaddingBottom
            HawkinsButtonSize.Standard -> spacing.standardPaddingTop to spacing.standardPaddingBottom
            HawkinsButtonSize.Large -> spacing.largePaddingTop to spacing.largePaddingBottom
        }
        val horizontalPadding = spacing.horizontalPadding
        // large buttons reuse the standard loader size
        val loaderSize = if (size == HawkinsButtonSize.Small)
            // Reads the same HawkinsButtonSize.size property that ButtonAsset uses for custom
            // asset boxes, so a Small loader matches a Small asset.
            HawkinsButtonSize.Small.size
        else HawkinsButtonSize.Standard.size

        // The Button is disabled while loading, which blocks clicks and applies the disabled
        // colors; elevation is null, so no shadow is drawn.
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minWidth = 1.dp),
            enabled = enabled && !loading,
            shape = RoundedCornerShape(size = spacing.cornerRadius),
            colors = colors,
            elevation = null,
            border = border,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = paddingTop,
                end = horizontalPadding,
                bottom = paddingBottom
            ),
            interactionSource = interactionSource,
        ) {
            // A centered Box stacks the loader on top of the content row instead of replacing it.
            Box(contentAlignment = Alignment.Center) {
                if (loading) {
                    // Brand buttons always give the indicator ColorMode.Dark; every other type
                    // inherits the surrounding LocalColorMode.
                    val colorMode = if (isBrand) ColorMode.Dark else LocalColorMode.current
                    CompositionLocalProvider(LocalColorMode provides colorMode) {
                        HawkinsProgressIndicator(
                            Modifier.size(loaderSize),
                            type = HawkinsProgressIndicatorType.Standard,
                            strokeWidth = 2.dp
                        )
                    }
                }
                // the content stays laid out while loading so the button keeps its size
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .alpha(if (loading) 0f else 1f),
                    horizontalArrangement = Arrangement.spacedBy(spacing.iconGap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The leading asset is placed first and is separated from the text by
                    // spacing.iconGap through the row's spacedBy arrangement.
                    if (iconBefore != null) {
                        ButtonAsset(
                            asset = iconBefore,
                            size = size,
                            colors = colors
                        )
                    }
                    // Every shown caller passes a non-null String, so this branch always runs for
                    // them; a null text would leave only the assets in the row.
                    if (text != null) {
                        // weight(1f) gives the text box the width left after the assets, and
                        // CenterStart keeps a short text next to the leading asset.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Text is centered only when there is no asset on either side;
                            // otherwise the null alignment leaves it at the start. Text longer
                            // than three lines is cut with an ellipsis.
                            Text(
                                text = toAnnotatedString(text, LocalContext.current),
                                textAlign = if (iconAfter == null && iconBefore == null) TextAlign.Center else null,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = textStyle,
                            )
                        }
                    }
                    // The trailing asset comes after the weighted text box, so it sits at the
                    // row's end.
                    if (iconAfter != null) {
                        ButtonAsset(
                            asset = iconAfter,
                            size = size,
                            colors = colors,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A custom asset gets a fixed box of size.size with the enabled content color provided as
 * LocalContentColor, so content that reads that color matches the button text. An icon asset is
 * drawn with no content description, and Small maps to the small icon size while Standard and
 * Large both use the standard size.
 */
@Composable
private fun ButtonAsset(asset: HawkinsButtonAsset, size: HawkinsButtonSize, colors: ButtonColors) {
    when (asset) {
        is HawkinsButtonAsset.Custom -> {
            Box(
                modifier = Modifier.size(size.size),
                contentAlignment = Alignment.Center
            ) {
                CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
                    asset.content()
                }
            }
        }

        is HawkinsButtonAsset.Icon -> {
            HawkinsIconView(
                asset.icon,
                null,
                size = if (size != HawkinsButtonSize.Small) HawkinsIconSize.Standard else HawkinsIconSize.Small
            )
        }
    }
}

/**
 * An icon-only button: [contentDescription] is what accessibility services read for it. Drawn by
 * [IconButton].
 */
@Composable
fun HawkinsButton(
    onClick: () -> Unit,
    type: HawkinsButtonType,
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
) {
    // The arguments are passed positionally in IconButton's order, type before onClick, which
    // differs from this overload's own parameter order.
    IconButton(type, onClick, icon, contentDescription, modifier, size = size)
}
