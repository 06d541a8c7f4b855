/*
 * Shows a bottom sheet whose body switches between failure, loading, success and empty views of a
 * SocialUiState, with a header row above and an optional footer below. SocialBottomSheet wraps a
 * scrollable inner column in a padded outer column, so the header, the state content and the
 * footer scroll together. AnimatedContent gives each state a key that decides when a transition
 * runs, and contentTransform supplies that transition. SocialBottomSheetHeader builds the row of
 * logo, title and close button.
 */
package com.netflix.games.social.ui.components.sheet.content

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.ActionState as SocialUiState
import com.netflix.games.social.ui.components.actions.common.MetricOptions as SheetFooter
import com.netflix.games.social.ui.components.bottomsheet.buttons.SocialsBottomSheet as SheetFooterContent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.IconButton as HawkinsIconButton
import com.netflix.hawkins.consumer.component.sheet.HawkinsSheetHeader as HawkinsHeader
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.ColorRole as HawkinsColors
import com.netflix.hawkins.consumer.tokens.theme.HawkinsTypography
import com.netflix.nfgsdk.R

/**
 * Padding on each side of the header title, which keeps it apart from the logo and the close
 * button.
 */
private val headerHorizontalPadding = 8.dp
/**
 * Size of the square spacer that holds space on the right of the header when no close button is
 * shown.
 */
private val headerSpacing = 32.dp

/**
 * Only a Success state reaches content, which receives its SocialPlayer. The error, loading and
 * empty slots default to empty lambdas, so those states draw nothing unless a caller supplies
 * them. The enabled flag reaches only the close button.
 */
@Composable
fun SocialBottomSheet(
    state: SocialUiState<SocialPlayer>,
    content: @Composable BoxWithConstraintsScope.(SocialPlayer) -> Unit,
    modifier: Modifier = Modifier,
    header: HawkinsHeader? = null,
    footer: SheetFooter? = null,
    onClose: (() -> Unit)? = null,
    enabled: Boolean = true,
    errorContent: @Composable BoxWithConstraintsScope.() -> Unit = {},
    loadingContent: @Composable BoxWithConstraintsScope.() -> Unit = {},
    emptyContent: @Composable BoxWithConstraintsScope.() -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // weight(1f, fill = false) lets this column shrink to its content but never grow past the
        // height left in the outer column. verticalScroll then scrolls anything taller than that
        // height.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
        ) {
            SocialBottomSheetHeader(header, onClose, enabled = enabled)
            // A transition runs only when the content key changes. Two Success states with the
            // same data.id share a key, so the view recomposes in place without a fade. Going from
            // Pending to Success, or from a player with id A to one with id B, fades. In each fade
            // the old view fades out over 90 ms, and the new one waits 90 ms and then fades in
            // over 220 ms, so the two do not overlap.
            AnimatedContent(
                targetState = state,
                transitionSpec = {
                    contentTransform()
                },
                label = "content",
                // Only successful states with different data keys animate between each other
                contentKey = { target ->
                    when (target) {
                        is SocialUiState.Failure, SocialUiState.Empty, SocialUiState.Pending -> target.javaClass
                        is SocialUiState.Success -> target.data.id
                    }
                },
            ) { current ->
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // This when covers all four states. Failure and Success are matched with is
                    // because they carry values, while Pending and Empty are compared by equality.
                    when (current) {
                        is SocialUiState.Failure -> errorContent()
                        SocialUiState.Pending -> loadingContent()
                        is SocialUiState.Success -> content(current.data)
                        SocialUiState.Empty -> emptyContent()
                    }
                }
            }

            // Only an enter animation is set. When footer becomes null, the let below draws
            // nothing, so the footer vanishes at once instead of fading out.
            AnimatedVisibility(
                visible = footer != null,
                enter = fadeIn(),
            ) {
                footer?.let {
                    SheetFooterContent(
                        it,
                        modifier = Modifier.padding(top = 10.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun SocialBottomSheetHeader(
    header: HawkinsHeader?,
    onClose: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription leaves the logo out of accessibility. The fixed 28 dp height
        // with Fit scaling keeps its aspect ratio.
        Image(
            painter = painterResource(
                R.drawable.netflix_logo
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .height(28.dp),
            contentScale = ContentScale.Fit,
        )
        // When there is no header, a weighted Spacer takes its place, so the close button or its
        // spacer stays at the end of the row.
        if (header != null) {
            // Marking the title as a heading lets accessibility services jump to it. weight(1f)
            // gives it all the width between the logo and the trailing element.
            HawkinsText(
                text = header.text,
                modifier = Modifier
                    .semantics { heading() }
                    .weight(1f)
                    .padding(horizontal = headerHorizontalPadding)
                    .testTag("test_tag_socials_bottom_sheet_header"),
                typography = HawkinsTypography.HeaderTitle,
                color = HawkinsColors.TextPrimary,
                textAlign = when (header.textAlignment) {
                    // Maps the sheet header's alignment onto the Compose TextAlign.
                    HawkinsHeader.TextAlignment.Start -> TextAlign.Start
                    HawkinsHeader.TextAlignment.Center -> TextAlign.Center
                },
                maxLines = 2,
            )
        } else {
            Spacer(Modifier.weight(1f))
        }
        if (onClose != null) {
            // The label comes from a string resource and serves as the button's accessibility
            // description.
            HawkinsIconButton(
                type = HawkinsButtonType.Tertiary,
                leadingIcon = HawkinsIcon.Close,
                label = stringResource(id = R.string.accessibility_close_button_description),
                onClick = onClose,
                modifier = Modifier.align(Alignment.Top),
                size = HawkinsButtonSize.Small,
                enabled = enabled
            )
        } else {
            Spacer(modifier = Modifier.size(headerSpacing))
        }
    }
}

// Fade between states, letting the size change without clipping
private fun AnimatedContentTransitionScope<SocialUiState<SocialPlayer>>.contentTransform(): ContentTransform =
    fadeIn(
        animationSpec = tween(
            durationMillis = 220,
            delayMillis = 90
        )
    ) togetherWith fadeOut(
        animationSpec = tween(durationMillis = 90)
    ) using SizeTransform(clip = false)
