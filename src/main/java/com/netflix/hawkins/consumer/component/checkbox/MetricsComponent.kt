/*
 * Draws a checkbox row with an optional label, description and error message, with colours,
 * spacing and typography taken from theme tokens. MetricsComponent provides a ripple configuration
 * from the theme, then makes the whole row, the checkbox and the label each toggleable, and each
 * one reports the flipped value through onCheckedChange. The row and the checkbox share one
 * interaction source, so the ripple drawn on the checkbox can reflect presses from either. An
 * error message switches the checkbox to error colours and, while enabled, adds an icon and error
 * text. The top-level values below turn spacing tokens into dp sizes for this layout.
 */
package com.netflix.hawkins.consumer.component.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.ripple.RippleStyle
import com.netflix.hawkins.consumer.component.ripple.toRippleConfiguration
import com.netflix.hawkins.consumer.component.segment.DescriptionSegment
import com.netflix.hawkins.consumer.component.text.StyledText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxChecked
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxCheckmark
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxDisabledChecked
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxDisabledUnchecked
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxRipple
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxUnchecked
import com.netflix.hawkins.consumer.tokens.values.color.CheckboxUncheckedError
import com.netflix.hawkins.consumer.tokens.values.color.DescriptionDisabled
import com.netflix.hawkins.consumer.tokens.values.color.DescriptionEnabled
import com.netflix.hawkins.consumer.tokens.values.color.ErrorForeground
import com.netflix.hawkins.consumer.tokens.values.color.LabelDisabled
import com.netflix.hawkins.consumer.tokens.values.color.LabelEnabled
import com.netflix.hawkins.consumer.tokens.values.spacing.ContentSpacing
import com.netflix.hawkins.consumer.tokens.values.spacing.IconSpacing
import com.netflix.hawkins.consumer.tokens.values.spacing.LabelTopSpacing
import com.netflix.hawkins.consumer.tokens.values.typography.DescriptionTypography
import com.netflix.hawkins.consumer.tokens.values.typography.LabelTypography

/**
 * Composable for one checkbox entry; when metrics is null only the checkbox is drawn, and when
 * onCheckedChange is null taps still go to the toggleable modifiers but nothing is called back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetricsComponent(
    checked: Boolean,
    metrics: CheckboxContent?,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // True only when metrics exists and carries an error message; this drives both the checkbox
    // colour choice and the error icon.
    val hasAction = metrics != null && metrics.errorMessage != null
    // Provides the ripple configuration built from the CheckboxRipple token, so the ripple() used
    // by the checkbox below takes the theme's ripple colour instead of the default.
    CompositionLocalProvider(
        LocalRippleConfiguration provides toRippleConfiguration(RippleStyle(theme, CheckboxRipple)),
    ) {
        val role = Role.Checkbox
        // The whole row reacts to taps and passes !checked to the callback, but with indication
        // null it draws no ripple itself; only the checkbox modifier draws one.
        val clickable =
            modifier.toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = role,
                    onValueChange = { onCheckedChange?.invoke(it) },
                )
                .semantics {
                    // Mirrors the checked state as the selected semantic on the row node.
                    selected = checked
                }
        Row(
            modifier = clickable
        ) {
            // onCheckedChange is null so the Material checkbox adds no click handling of its own;
            // input comes from the toggleable modifier on this 44dp box. With hasAction true the
            // checked and unchecked colours switch to the error tokens, while the disabled colours
            // stay the same either way.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier.size(metricCircleDiameter)
                    .toggleable(
                        value = checked,
                        interactionSource = interactionSource,
                        indication = ripple(),
                        enabled = enabled,
                        role = Role.Checkbox,
                        onValueChange = { onCheckedChange?.invoke(it) },
                    ),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = if (hasAction) resolveColor(ErrorForeground, theme) else resolveColor(CheckboxChecked, theme),
                    uncheckedColor = if (hasAction) resolveColor(CheckboxUncheckedError, theme) else resolveColor(CheckboxUnchecked, theme),
                    checkmarkColor = resolveColor(CheckboxCheckmark, theme),
                    disabledCheckedColor = resolveColor(CheckboxDisabledChecked, theme),
                    disabledUncheckedColor = resolveColor(CheckboxDisabledUnchecked, theme),
                ),
                interactionSource = interactionSource,
            )
            // Without metrics the row holds only the checkbox, with no text column.
            if (metrics != null) {
                // Children are separated by contentSpacing, derived from the ContentSpacing token.
                Column(
                    verticalArrangement = Arrangement.spacedBy(contentSpacing),
                ) {
                    // The label is toggleable too, but it gets a new interaction source of its own
                    // and no indication, so its presses are not fed to the checkbox's ripple. Its
                    // colour token switches between LabelEnabled and LabelDisabled with enabled.
                    StyledText(
                        metrics.label,
                        Modifier.padding(top = labelTopPadding)
                            .toggleable(
                                value = checked,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = enabled,
                                role = Role.Checkbox,
                                onValueChange = { onCheckedChange?.invoke(it) },
                            ),
                        if (enabled) LabelEnabled else LabelDisabled,
                        theme,
                        LabelTypography,
                    )
                    // A description is optional; Plain shows a single styled text, while Segmented
                    // draws one DescriptionSegment for each segment.
                    if (metrics.description != null) {
                        when (metrics.description) {
                            is CheckboxDescription.Plain ->
                                StyledText(
                                    metrics.description.text,
                                    Modifier.nonToggleable(),
                                    if (enabled) DescriptionEnabled else DescriptionDisabled,
                                    theme,
                                    DescriptionTypography,
                                )
                            is CheckboxDescription.Segmented ->
                                for (segment in metrics.description.segments) {
                                    // Every segment gets the same style and enabled flag from the
                                    // description, plus its own text and target.
                                    DescriptionSegment(
                                        segment.text,
                                        segment.target,
                                        Modifier.nonToggleable(),
                                        theme,
                                        metrics.description.style,
                                        enabled,
                                    )
                                }
                        }
                    }
                    // The error row appears only while enabled; for example with enabled = false
                    // and an error message set, no error row is drawn and the checkbox uses its
                    // disabled colours.
                    if (metrics.errorMessage != null && enabled) {
                        // The error row is marked with nonToggleable, like the description texts.
                        Row(modifier = Modifier.nonToggleable()) {
                            if (hasAction) {
                                // A 16dp error icon, tinted with the resolved ErrorForeground
                                // colour, sits before the message, separated by
                                // errorIconEndPadding.
                                Icon(
                                    painter = painterResource(HawkinsIcon.Error.drawableRes),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = errorIconEndPadding).size(16.dp),
                                    tint = resolveColor(ErrorForeground, theme),
                                )
                            }
                            // Passes the ErrorForeground token itself for StyledText to resolve
                            // against the theme, rather than a colour already resolved.
                            StyledText(
                                text = metrics.errorMessage,
                                color = ErrorForeground,
                                theme = theme,
                                typography = DescriptionTypography,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Used as both width and height of the checkbox's area.
 */
val metricCircleDiameter = 44.dp

/**
 * Turns the token's numeric value into dp, so a value of 4 gives 4.dp; used as the label's top
 * padding.
 */
val labelTopPadding = LabelTopSpacing.value.dp

/**
 * Same conversion for the vertical gap between label, description and error row.
 */
val contentSpacing = ContentSpacing.value.dp

/**
 * Same conversion for the space after the error icon.
 */
val errorIconEndPadding = IconSpacing.value.dp

// Marks the element as a disabled, unchecked toggle so it does not react to input on its own.
fun Modifier.nonToggleable(): Modifier = toggleable(value = false, enabled = false, onValueChange = {})
