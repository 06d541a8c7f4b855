/*
 * Draws a full-width, rounded card that acts as a button, with an icon and a label in one row,
 * followed by preview composables and a ripple helper. ButtonFullForSheet sets the ripple for its
 * card through rippleConfiguration. It passes the theme argument to the icon and the text. The
 * card's container and ripple colors come from composeColor() calls that take no theme argument.
 * The preview functions all go through ButtonFullForSheetPreview, which puts the button on the
 * given theme's background color.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.text.LocalTheme
import com.netflix.hawkins.consumer.tokens.text.colorFor
import com.netflix.hawkins.consumer.tokens.text.composeColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ButtonFullForSheet(
    text: String,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    theme: Theme = LocalTheme.current,
    onClick: () -> Unit = {}
) {
    // The ripple color comes from the Ripple token. rippleConfiguration makes that color opaque
    // and uses its original alpha for the pressed and focused states.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration(Token.Color.Ripple.composeColor())
    ) {
        // Card receives onClick and enabled, so clicks and the disabled state are handled by the
        // Material card, not by a separate clickable modifier.
        Card(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .semantics {
                    // Tells accessibility services that the card is a button, not a generic
                    // container.
                    role = Role.Button
                },
            enabled = enabled,
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                disabledContainerColor = Token.Color.ButtonContainer.composeColor(),
                containerColor = Token.Color.ButtonContainer.composeColor(),
            ),
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The disabled and enabled container colors are the same token, so only this
                    // foreground swap shows that the button is disabled. The icon and the label
                    // both use it.
                    val foregroundColor =
                        if (enabled) {
                            Token.Color.ButtonForeground
                        } else {
                            Token.Color.ButtonForegroundDisabled
                        }
                    // Icon takes no theme parameter, so the theme reaches it through LocalTheme.
                    // Without this, the icon would use whatever theme the caller's composition
                    // provides.
                    CompositionLocalProvider(LocalTheme provides theme) {
                        Icon(icon, null, size = HawkinsIconSize.Standard, color = foregroundColor)
                    }
                    // This 12dp gap, together with the row's 16dp horizontal padding, sets where
                    // the label starts.
                    Spacer(Modifier.width(12.dp))
                    // A long label wraps to at most three lines and the row grows taller to fit
                    // it, as the long-text preview shows.
                    Text(
                        text = text,
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = foregroundColor,
                        theme = theme,
                        type = Token.Typography.Label,
                        maxLines = 3
                    )
                }
            }
        )
    }
}

/**
 * Dark-theme preview with a short label, enabled by default.
 */
@Composable
public fun ButtonFullForSheetDarkPreview() {
    ButtonFullForSheetPreview(
        theme = Theme.Dark,
        text = "Sheet button",
    )
}

@Composable
public fun ButtonFullForSheetLongTextDarkPreview() {
    // Uses a label long enough to wrap, which checks the three-line limit.
    ButtonFullForSheetPreview(
        theme = Theme.Dark,
        text = "howdy this is a sheet button that spans across the whole sheet again this is a sheet button that spans across the whole sheet",
    )
}

@Composable
public fun ButtonFullForSheetLightPreview() {
    ButtonFullForSheetPreview(
        theme = Theme.Light,
        text = "Sheet button",
    )
}

@Composable
public fun ButtonFullForSheetDarkDisabledPreview() {
    // Preview of the disabled state, where only the foreground color changes.
    ButtonFullForSheetPreview(
        theme = Theme.Dark,
        text = "Sheet button",
        enabled = false,
    )
}

@Composable
public fun ButtonFullForSheetPreview(
    theme: Theme,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Fills behind the button with the theme's Background token, so the preview shows the button
    // against the surface it sits on.
    Box(
        modifier = modifier
            .background(
                color = Token.Color.Background.colorFor(theme),
            ),
        contentAlignment = Alignment.Center
    ) {
        // Uses a fixed sample icon and passes the preview theme on explicitly, so the icon and the
        // label follow it.
        ButtonFullForSheet(
            text = text,
            icon = HawkinsIcon.Sample,
            enabled = enabled,
            theme = theme
        )
    }
}

// Ripple is drawn opaque; pressed and focused states take the alpha of the given color.
@OptIn(ExperimentalMaterial3Api::class)
public fun rippleConfiguration(color: Color): RippleConfiguration = RippleConfiguration(
    color = color.copy(alpha = 1f),
    rippleAlpha = RippleAlpha(
        pressedAlpha = color.alpha,
        focusedAlpha = color.alpha,
        draggedAlpha = 0.16f,
        hoveredAlpha = 0.08f,
    ),
)
