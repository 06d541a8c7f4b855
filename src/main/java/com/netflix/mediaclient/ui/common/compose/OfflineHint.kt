/*
 * Draws offline-state UI in Compose: a banner over a vertical gradient, a version of that banner
 * that animates in at the bottom of a Box, and a full-screen offline state. OfflineHint paints the
 * gradient and hands the caller's text and padding to OfflineHintNarrow or OfflineHintWide.
 * AnimatedOfflineHint only wraps OfflineHint in enter and exit animations, and the caller's
 * visible flag decides when it shows. OfflineHintFullScreen stands apart, takes all its text from
 * string resources and holds no state, so a retry button appears only when the caller passes
 * onRetry.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.placeholder.AddOnPlaceholder
import com.netflix.hawkins.consumer.component.placeholder.HawkinsDynamicSize
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Set on the full-screen column through withTestTag so UI tests can find the full-screen offline
 * state.
 */
const val TEST_TAG_OFFLINE_FULLSCREEN = "test_tag_social_offline_fullscreen"

@Composable
fun OfflineHint(
    text: String,
    isNarrow: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Runs from transparent at the top to black at the bottom over the whole height of the Box,
    // since the Box draws it as its background.
    val brush = Brush.verticalGradient(
        listOf(
            Color.Transparent,
            Color.Black,
        ),
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(brush = brush),
        contentAlignment = Alignment.Center,
    ) {
        // contentPadding pads the inner layout, not the Box, so the gradient also fills the padded
        // area. With 24dp of bottom padding, the black end of the gradient still reaches the Box's
        // bottom edge.
        if (isNarrow) {
            OfflineHintNarrow(text, Modifier.padding(contentPadding))
        } else {
            OfflineHintWide(text, Modifier.padding(contentPadding))
        }
    }
}

@Composable
fun BoxScope.AnimatedOfflineHint(
    visible: Boolean,
    text: String,
    isNarrow: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The BoxScope receiver is what allows align(BottomCenter). The caller's modifier is used
    // here, so the inner OfflineHint gets the default Modifier. Both lambdas return a positive
    // offset of width / 2: for a 400px-wide banner, it enters starting 200px to the right and
    // leaves toward that same offset, fading as it moves.
    AnimatedVisibility(
        modifier = modifier.align(Alignment.BottomCenter),
        visible = visible,
        enter =
            fadeIn() + slideInHorizontally { width ->
                // Slide in from the right.
                width / 2
            },
        exit =
            fadeOut() + slideOutHorizontally { width ->
                // Slide out to the right.
                width / 2
            },
    ) {
        OfflineHint(text, isNarrow, contentPadding = contentPadding)
    }
}

/**
 * Lays out one row of icon, fixed title and the caller's text, 8dp apart and centred vertically.
 */
@Composable
fun OfflineHintWide(
    text: String,
    modifier: Modifier = Modifier,
) {
    // widthIn comes before padding, so the 12dp padding falls inside the width_narrowed_content
    // cap rather than adding to it.
    Row(
        modifier =
            modifier
                .widthIn(max = width_narrowed_content)
                .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HawkinsIconView(
            icon = HawkinsIcon.Offline,
            contentDescription = null,
            size = HawkinsIconSize.Small,
            tint = HawkinsTokens.Colors.HeadingDefault,
        )

        // The title always comes from a string resource, and the caller's text fills only the body
        // line after it.
        HawkinsText(
            text = stringResource(R.string.social_offline_screen_title),
            color = HawkinsTokens.Colors.HeadingDefault,
            style = HawkinsTokens.Typography.HeadingCompact,
            textAlign = TextAlign.Center,
        )
        // The body is limited to two lines, so longer text from the caller is cut off.
        HawkinsText(
            text = text,
            color = HawkinsTokens.Colors.ForegroundHighEmphasis,
            style = HawkinsTokens.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

/**
 * Stacks the icon and title row above the body. Unlike the wide layout, it has no width cap and
 * uses 32dp of vertical padding instead of 12dp.
 */
@Composable
fun OfflineHintNarrow(
    text: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A plain Row with an 8dp Spacer gives the same gap between icon and title that
        // spacedBy(8.dp) gives in the wide layout.
        Row {
            HawkinsIconView(
                icon = HawkinsIcon.Offline,
                contentDescription = null,
                size = HawkinsIconSize.Small,
                tint = HawkinsTokens.Colors.HeadingDefault,
            )

            Spacer(Modifier.width(8.dp))
            HawkinsText(
                text = stringResource(R.string.social_offline_screen_title),
                color = HawkinsTokens.Colors.HeadingDefault,
                style = HawkinsTokens.Typography.HeadingCompact,
                textAlign = TextAlign.Center,
            )
        }

        // The only gap between the title row and the body.
        Spacer(Modifier.height(2.dp))

        HawkinsText(
            text = text,
            color = HawkinsTokens.Colors.ForegroundHighEmphasis,
            style = HawkinsTokens.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

/**
 * Fullscreen offline state.
 *
 * @param onRetry The lambda to be called when user taps the retry button. If it is
 * null, no retry button will be displayed.
 * */
@Composable
fun OfflineHintFullScreen(
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    // wrapContentWidth comes before padding, so the column is only as wide as its content plus
    // 12dp on each side.
    Column(
        modifier =
            modifier
                .wrapContentWidth()
                .padding(horizontal = 12.dp)
                .withTestTag(TEST_TAG_OFFLINE_FULLSCREEN),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the Standard icon size and the full Heading style, where the banners use Small and
        // HeadingCompact.
        HawkinsIconView(
            icon = HawkinsIcon.Offline,
            contentDescription = null,
            size = HawkinsIconSize.Standard,
            tint = HawkinsTokens.Colors.HeadingDefault,
        )

        HawkinsText(
            text = stringResource(R.string.social_offline_screen_title),
            color = HawkinsTokens.Colors.HeadingDefault,
            style = HawkinsTokens.Typography.Heading,
            textAlign = TextAlign.Center,
        )

        HawkinsText(
            text = stringResource(R.string.social_offline_screen_body),
            color = HawkinsTokens.Colors.ForegroundHighEmphasis,
            style = HawkinsTokens.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )

        // A null onRetry swaps the 16dp spacer and the button for an AddOnPlaceholder.
        if (onRetry != null) {
            Spacer(modifier = Modifier.height(16.dp))

            HawkinsButton(
                type = HawkinsButtonType.Primary,
                text = stringResource(R.string.social_offline_screen_retry_cta_button),
                onClick = onRetry,
            )
        } else {
            // padding comes before height, so the placeholder is 32dp tall inside 16dp on every
            // side, taking 64dp of vertical space in all.
            AddOnPlaceholder(
                modifier = Modifier.padding(16.dp).height(32.dp),
                size = HawkinsDynamicSize.Standard,
                thickness = 2.dp,
            )
        }
    }
}
