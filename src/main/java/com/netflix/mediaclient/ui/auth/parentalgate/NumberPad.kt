/*
 * Draws a 3-by-4 numeric keypad for entering a PIN and reports the whole entered string to the
 * caller after every change. NumberPad owns that string: digit keys append to it, the backspace
 * key removes its last character, and a reset event from the controller empties it, each followed
 * by a call to onValueChange. Digit keys go through NumberPadKey into KeyRoundButtonButton, which
 * picks colors, ripple and border from the button type, while buttonSize scales every key with the
 * system font scale. Explicit focus links let directional navigation move across the grid and out
 * to requesters passed in by the caller above and below it.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.IconButton as HawkinsIconButton
import com.netflix.hawkins.consumer.component.ripple.HawkinsRipple as ButtonRipple
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.collectLatest

/**
 * The caller supplies four requesters: focusKey is attached to the "1" key, focusB to the
 * backspace key, focusSecond is where Up goes from the top row, and focusThird is where Down goes
 * from the bottom row. The pad itself appends digits without any length check, so the string grows
 * with every press.
 */
@Composable
fun NumberPad(
    focusKey: FocusRequester,
    focusB: FocusRequester,
    focusSecond: FocusRequester,
    focusThird: FocusRequester,
    modifier: Modifier = Modifier,
    controller: NumberPadClearController = remember { NumberPadClearController() },
    onValueChange: (String) -> Unit
) {
    // Internal state for the entered PIN code
    val pinCode = remember { mutableStateOf("") }
    // Create FocusRequesters for each number key to manage focus traversal
    val focusOneKey = remember { focusKey }
    // remember without keys keeps the first instance across recompositions, so these requesters
    // stay stable and the focusProperties links below always point at the same keys. For the same
    // reason, the wrapped focusKey and focusB keep the first values passed even if the caller
    // later passes different ones.
    val focusTwoKey = remember { FocusRequester() }
    val focusThreeKey = remember { FocusRequester() }
    val focusFourKey = remember { FocusRequester() }
    val focusFiveKey = remember { FocusRequester() }
    val focusSixKey = remember { FocusRequester() }
    val focusSevenKey = remember { FocusRequester() }
    val focusEightKey = remember { FocusRequester() }
    val focusNineKey = remember { FocusRequester() }
    val focusZeroKey = remember { FocusRequester() }
    val focusSkipKey = remember { focusB }

    // Clear the PIN code whenever reset event is emitted
    LaunchedEffect(controller) {
        // Keyed on the controller, so passing a new controller cancels this collector and starts
        // one on the new flow. collectLatest drops a pending handler if another reset arrives, and
        // each reset reports the empty string so the caller's copy matches.
        controller.resetEvent.collectLatest {
            pinCode.value = ""
            onValueChange(pinCode.value)
        }
    }

    // Horizontal gap placed between keys by the Spacers; the vertical gap uses the same 12.dp
    // through spacedBy.
    val spacing = remember { 12.dp }
    // The key layout keeps its left-to-right order regardless of the locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The outer column takes the full width only to center the pad horizontally.
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // IntrinsicSize.Min shrinks the pad to the narrowest width its rows can take, so the
            // SpaceBetween rows hold three keys and two spacers with no extra gap between them.
            Column(
                modifier = Modifier
                    .testTag("number_pad")
                    .width(IntrinsicSize.Min),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Focus links are set by hand on every key, giving a fixed grid for D-pad or
                    // keyboard navigation instead of the default geometric search.
                    NumberPadKey(
                        text = "1",
                        modifier = Modifier
                            .focusRequester(focusOneKey)
                            .focusProperties {
                                // Every key in the top row sends Up to the caller's focusSecond,
                                // so focus leaves the pad there.
                                up = focusSecond
                                right = focusTwoKey
                                down = focusFourKey
                            },
                        onClick = { pinCode.value += "1"; onValueChange(pinCode.value) }
                    )
                    // Spacer width matches the 12.dp row spacing, keeping horizontal and vertical
                    // gaps equal.
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "2",
                        modifier = Modifier
                            .focusRequester(focusTwoKey)
                            .focusProperties {
                                up = focusSecond
                                left = focusOneKey
                                right = focusThreeKey
                                down = focusFiveKey
                            },
                        onClick = { pinCode.value += "2"; onValueChange(pinCode.value) }
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "3",
                        modifier = Modifier
                            .focusRequester(focusThreeKey)
                            .focusProperties {
                                // No right link here: "3" ends the row, so Right keeps its default
                                // behavior.
                                up = focusSecond
                                left = focusTwoKey
                                down = focusSixKey
                            },
                        onClick = { pinCode.value += "3"; onValueChange(pinCode.value) }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    NumberPadKey(
                        text = "4",
                        modifier = Modifier
                            .focusRequester(focusFourKey)
                            .focusProperties {
                                // The left column has no left link, and the right column has no
                                // right link, for the same edge reason.
                                up = focusOneKey
                                right = focusFiveKey
                                down = focusSevenKey
                            },
                        onClick = { pinCode.value += "4"; onValueChange(pinCode.value) }
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "5",
                        modifier = Modifier
                            .focusRequester(focusFiveKey)
                            .focusProperties {
                                up = focusTwoKey
                                left = focusFourKey
                                right = focusSixKey
                                down = focusEightKey
                            },
                        onClick = { pinCode.value += "5"; onValueChange(pinCode.value) }
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "6",
                        modifier = Modifier
                            .focusRequester(focusSixKey)
                            .focusProperties {
                                up = focusThreeKey
                                left = focusFiveKey
                                down = focusNineKey
                            },
                        onClick = { pinCode.value += "6"; onValueChange(pinCode.value) }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    NumberPadKey(
                        text = "7",
                        modifier = Modifier
                            .focusRequester(focusSevenKey)
                            .focusProperties {
                                up = focusFourKey
                                right = focusEightKey
                                // Down from "7" goes to "0" because the slot below "7" is an empty
                                // spacer with no focus target.
                                down = focusZeroKey
                            },
                        onClick = { pinCode.value += "7"; onValueChange(pinCode.value) }
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "8",
                        modifier = Modifier
                            .focusRequester(focusEightKey)
                            .focusProperties {
                                up = focusFiveKey
                                left = focusSevenKey
                                right = focusNineKey
                                down = focusZeroKey
                            },
                        onClick = { pinCode.value += "8"; onValueChange(pinCode.value) }
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "9",
                        modifier = Modifier
                            .focusRequester(focusNineKey)
                            .focusProperties {
                                up = focusSixKey
                                left = focusEightKey
                                // Down from "9" lands on the backspace key, which sits directly
                                // below it.
                                down = focusSkipKey
                            },
                        onClick = { pinCode.value += "9"; onValueChange(pinCode.value) }
                    )
                }
                // The bottom row is blank, then "0", then backspace, so "0" lines up under "8".
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Empty slot below the first column
                    Spacer(modifier = Modifier.size(buttonSize()))
                    // This spacer and the one after "0" keep the bottom row's gaps the same as the
                    // digit rows above.
                    Spacer(modifier = Modifier.width(spacing))
                    NumberPadKey(
                        text = "0",
                        modifier = Modifier
                            .wrapContentSize()
                            .focusRequester(focusZeroKey)
                            .focusProperties {
                                // Left from "0" skips the empty slot and goes to "7", and Down
                                // from both "0" and backspace leaves the pad through focusThird.
                                up = focusEightKey
                                left = focusSevenKey
                                right = focusSkipKey
                                down = focusThird
                            },
                        onClick = { pinCode.value += "0"; onValueChange(pinCode.value) }
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    // Backspace button to remove the last digit
                    HawkinsIconButton(
                        HawkinsButtonType.Tertiary,
                        { pinCode.value = pinCode.value.dropLast(1); onValueChange(pinCode.value) },
                        HawkinsIcon.Backspace,
                        stringResource(R.string.player_gate_number_pad_back),
                        Modifier
                            .size(buttonSize())
                            .focusRequester(focusSkipKey)
                            .focusProperties {
                                // The backspace key uses buttonSize() like the digit keys, so its
                                // column stays the same width as the "3", "6" and "9" column.
                                // Calling dropLast(1) on an empty string returns an empty string,
                                // so pressing it with nothing entered still reports "".
                                up = focusNineKey
                                left = focusZeroKey
                                down = focusThird
                            },
                        size = HawkinsButtonSize.Large
                    )
                }
            }
        }
    }
}

/**
 * Key diameter grows linearly from 60.dp at font scale 1.0 to 80.dp at 1.5. Example: a scale of
 * 1.25 gives 0.25 / 0.5 = 0.5, so 60 + 10 = 70.dp. Above 1.5 the minOf caps the fraction at 1.
 */
@Composable
private fun buttonSize(): Dp {
    val density = LocalDensity.current
    val fontScale = density.fontScale
    // Scale button size based on font scale, max 80.dp
    val size = 60.dp + (20.dp * minOf(1f, (fontScale - 1f) / 0.5f))
    // Scales below 1 make the added term negative, for example 0.85 gives 60 - 6 = 54.dp. This
    // clamp raises that result back to 60.dp.
    return size.coerceIn(60.dp, 80.dp)
}

/**
 * Wraps one digit key. The digit is used both as the label and as the accessibility description,
 * and it makes the test tag unique, for example "number_pad_button_5".
 */
@Composable
private fun NumberPadKey(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier, with size(buttonSize()), sits earlier in the chain than the
    // size(sizeDp) applied inside. In Compose the earlier fixed size constrains later ones, so the
    // key is drawn at buttonSize() rather than the 48.dp Large size.
    KeyRoundButtonButton(
        buttonType = HawkinsButtonType.Secondary,
        onClick = onClick,
        text = text,
        contentDescription = text,
        modifier = modifier
            .size(buttonSize())
            .testTag("number_pad_button_$text"),
        size = HawkinsButtonSize.Large
    )
}

/**
 * The opt-in is required because LocalRippleConfiguration is an experimental Material3 API. The
 * function draws a circular text button whose colors, ripple and border all come from theme tokens
 * chosen by buttonType.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KeyRoundButtonButton(
    buttonType: HawkinsButtonType,
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    typography: Tokens.Typography = Tokens.Typography.ButtonLabel,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true
) {
    // colors and ripple are vals with no initializer, so every branch of the when below must
    // assign both, or the code will not compile.
    val colors: ButtonColors
    val ripple: ButtonRipple
    when (buttonType) {
        HawkinsButtonType.Primary -> {
            // The four positional colors follow Material3's order: container, content, disabled
            // container, disabled content.
            colors = ButtonDefaults.buttonColors(
                resolveColor(Tokens.Color.ButtonPrimaryBackground, theme),
                resolveColor(Tokens.Color.ButtonPrimaryForeground, theme),
                resolveColor(Tokens.Color.ButtonPrimaryBackgroundDisabled, theme),
                resolveColor(Tokens.Color.ButtonPrimaryForegroundDisabled, theme)
            )
            ripple = ButtonRipple(theme, Tokens.Color.ButtonPrimaryRipple)
        }
        HawkinsButtonType.Secondary -> {
            colors = ButtonDefaults.buttonColors(
                resolveColor(Tokens.Color.ButtonSecondaryBackground, theme),
                resolveColor(Tokens.Color.ButtonSecondaryForeground, theme),
                resolveColor(Tokens.Color.ButtonSecondaryBackgroundDisabled, theme),
                resolveColor(Tokens.Color.ButtonSecondaryForegroundDisabled, theme)
            )
            ripple = ButtonRipple(theme, Tokens.Color.ButtonSecondaryRipple)
        }
        HawkinsButtonType.Tertiary -> {
            // Tertiary uses the same background token for the enabled and disabled states, so
            // disabling it changes only the foreground color.
            val background = Tokens.Color.ButtonTertiaryBackground
            colors = ButtonDefaults.buttonColors(
                resolveColor(background, theme),
                resolveColor(Tokens.Color.ButtonTertiaryForeground, theme),
                resolveColor(background, theme),
                resolveColor(Tokens.Color.ButtonTertiaryForegroundDisabled, theme)
            )
            ripple = ButtonRipple(theme, Tokens.Color.ButtonTertiaryRipple)
        }
        HawkinsButtonType.Supplemental -> {
            // Supplemental and Brand use the outlined foreground token for their enabled content
            // color.
            colors = ButtonDefaults.buttonColors(
                resolveColor(Tokens.Color.ButtonSupplementalBackground, theme),
                resolveColor(Tokens.Color.ButtonOutlinedForeground, theme),
                resolveColor(Tokens.Color.ButtonSupplementalBackgroundDisabled, theme),
                resolveColor(Tokens.Color.ButtonSupplementalForegroundDisabled, theme)
            )
            ripple = ButtonRipple(theme, Tokens.Color.ButtonSupplementalRipple)
        }
        HawkinsButtonType.Brand -> {
            colors = ButtonDefaults.buttonColors(
                resolveColor(Tokens.Color.ButtonBrandBackground, theme),
                resolveColor(Tokens.Color.ButtonOutlinedForeground, theme),
                resolveColor(Tokens.Color.ButtonBrandBackgroundDisabled, theme),
                resolveColor(Tokens.Color.ButtonBrandForegroundDisabled, theme)
            )
            ripple = ButtonRipple(theme, Tokens.Color.ButtonBrandRipple)
        }
    }
    // These are the button's own sizes, but a size set earlier in the caller's modifier takes
    // precedence, as happens for NumberPadKey.
    val sizeDp = when (size) {
        HawkinsButtonSize.Small -> 32.dp
        HawkinsButtonSize.Standard -> 40.dp
        HawkinsButtonSize.Large -> 48.dp
    }
    // Providing the ripple configuration here makes the Material Button below use the themed
    // ripple instead of its default one.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(ripple)) {
        // The semantics label replaces what accessibility services read, so callers control the
        // spoken text separately from the label shown on the button.
        val buttonModifier = modifier
            .size(sizeDp)
            .semantics { this.contentDescription = contentDescription }
        // Only supplemental and brand buttons are outlined
        val border = when (buttonType to enabled) {
            // Matching on the (type, enabled) pair chooses between the normal and the disabled
            // border token. Every other combination falls to null, so it has no outline.
            HawkinsButtonType.Supplemental to true ->
                BorderStroke(1.dp, resolveColor(Tokens.Color.ButtonSupplementalBorder, theme))
            HawkinsButtonType.Supplemental to false ->
                BorderStroke(1.dp, resolveColor(Tokens.Color.ButtonSupplementalBorderDisabled, theme))
            HawkinsButtonType.Brand to true ->
                BorderStroke(1.dp, resolveColor(Tokens.Color.ButtonBrandBorder, theme))
            HawkinsButtonType.Brand to false ->
                BorderStroke(1.dp, resolveColor(Tokens.Color.ButtonBrandBorderDisabled, theme))
            else -> null
        }
        // Removing elevation and padding and using CircleShape gives a flat circle. Without the
        // padding, the label is centered in the full diameter rather than being squeezed by
        // Material's default insets.
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            shape = CircleShape,
            colors = colors,
            elevation = null,
            border = border,
            contentPadding = PaddingValues()
        ) {
            // The label uses the passed typography, which defaults to the button-label token.
            HawkinsText(text = text, typography = typography)
        }
    }
}
