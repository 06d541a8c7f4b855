/*
 * Lays out a scrollable welcome screen in Compose: a header image with the logo and a privacy
 * button drawn over it, then a panel with a title, a description, a register button and a sign-in
 * button. The three click callbacks go straight to their buttons, so the screen keeps no state of
 * its own beyond its scroll position. All content sits in a box capped at 480dp wide and centered
 * horizontally. The caller's modifier is applied only to the outermost box.
 */
@file:JvmName("KrakenWelcomeUiKt")

package com.netflix.mediaclient.ui.auth.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.auth.welcome.kids.minimumInteractiveComponentSize
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun KrakenWelcomeLoginScreen(
    onRegisterClick: () -> Unit,
    onSignInClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll offset survives recomposition, and the inner Column reads it
    // through verticalScroll.
    val scrollState = rememberScrollState()

    // Caller modifiers are applied before fillMaxWidth, so padding passed in shrinks the width the
    // content fills.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Scrolling keeps the fixed layout reachable when the screen is shorter than the image
        // plus the panel.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // width sets a preferred size that is still coerced into the parent's constraints. On
            // a 360dp-wide screen the box is 360dp, and on a 600dp-wide screen it is 480dp and
            // centered by the Column.
            Box(
                modifier = Modifier
                    .width(480.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Children of this Box are stacked, so the Row below is drawn over the top of
                    // the background image instead of after it.
                    Box {
                        // FillWidth scales the image to the box width and keeps its aspect ratio,
                        // so the header height follows from the image's proportions. A null
                        // description leaves the image out of accessibility.
                        Image(
                            painter = painterResource(id = R.drawable.nme_welcome_background),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentScale = ContentScale.FillWidth
                        )
                        // Arrangement.Start puts the privacy button right after the logo rather
                        // than at the far edge, and the 16dp padding keeps both off the image's
                        // top and side edges.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_logo_n),
                                contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                                modifier = Modifier
                                    .withTestTag("logo"),
                            )
                            // Privacy link button, and a click calls onPrivacyClick directly.
                            HawkinsButton( // 隐私政策按钮
                                HawkinsButtonType.Tertiary,
                                stringResource(R.string.label_welcome_dialog_privacy_link),
                                onPrivacyClick,
                                Modifier
                                    .minimumInteractiveComponentSize()
                                    .withTestTag("privacy")
                            )
                        }
                    }
                    // The panel paints the Background token color, so it stays opaque beneath the
                    // image whatever the window behind it shows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(resolveColor(HawkinsTokens.Colors.Background))
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Title
                            HawkinsText(
                                stringResource(R.string.kraken_dialog_intro_title),
                                color = HawkinsTokens.Colors.TextPrimary,
                                typography = HawkinsTokens.Typography.Title,
                                textAlign = TextAlign.Center,
                            )
                            // 24dp separates the title from the description, and 16dp further down
                            // separates the description from the buttons.
                            Spacer(modifier = Modifier.height(24.dp))
                            // Description
                            HawkinsText(
                                stringResource(R.string.kraken_dialog_intro_description),
                                color = HawkinsTokens.Colors.TextSecondary,
                                typography = HawkinsTokens.Typography.Body,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(16.dp))

                            // Brand-styled register button, stretched to the panel width and
                            // placed first as the main action.
                            HawkinsButton( // 立即注册按钮
                                HawkinsButtonType.Brand,
                                stringResource(R.string.kraken_dialog_intro_button_register),
                                onRegisterClick,
                                Modifier
                                    .fillMaxWidth()
                                    .withTestTag("primary_button")
                            )

                            // Sign-in follows with no spacer between it and the register button,
                            // and unlike that one it is not stretched to full width.
                            HawkinsButton( // 登录按钮
                                HawkinsButtonType.Tertiary,
                                stringResource(R.string.kraken_dialog_intro_button_sign_in),
                                onSignInClick,
                                Modifier
                                    .minimumInteractiveComponentSize()
                                    .withTestTag("secondary_button")
                            )
                            // Bottom spacing, so the last button does not touch the end of the
                            // scrolled content.
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }
        }
    }
}
