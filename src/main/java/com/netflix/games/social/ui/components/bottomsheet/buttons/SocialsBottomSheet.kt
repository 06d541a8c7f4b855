/*
 * Renders a bottom sheet's primary action button and its optional secondary one, all driven by a
 * single SocialsState, and draws nothing when there is no primary action. On wide containers the
 * buttons sit side by side, and animated weights slide the primary button to the right as the
 * secondary one appears. On narrow containers the primary button is stacked above the secondary
 * area. State flags set visibility, enabled, loading and success on each button, and state
 * callbacks are wired to clicks and to the end of the success animations.
 */
package com.netflix.games.social.ui.components.bottomsheet.buttons

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.actions.common.MetricOptions as SocialsState
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold

@Composable
fun SocialsBottomSheet(
    state: SocialsState,
    modifier: Modifier = Modifier,
) {
    // SocialsContent is public and can be called without this check, so PrimaryButton keeps its
    // own null return as well.
    if (state.primaryAction != null) {
        BoxWithConstraints(
            modifier = modifier,
        ) {
            // True selects the side-by-side row and false the stacked column; the choice is made
            // again each time this scope recomposes.
            if (overBottomSheetWidthThreshold()) {
                SocialsRow(
                    boxWithConstraintsScope = this,
                    state = state,
                )
            } else {
                SocialsContent(
                    state = state,
                )
            }
        }
    }
}

@Composable
private fun SocialsRow(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    state: SocialsState,
) {
    // Animates between 0 and 1 over 300 ms as the secondary button shows or hides, and is used as
    // the weight of the leading spacer in the second row. Example: at 1, that spacer and the
    // weight-1 primary button split the width left after the 8 dp gap, so the primary sits in the
    // right half.
    val secondaryWeight by animateFloatAsState(
        targetValue = if (state.isSecondaryVisible) 1f else 0f,
        animationSpec = tween(300),
        label = "secondaryWeight",
    )

    // Matches the first row's 8 dp spacedBy gap, so the primary button lines up with the empty
    // right-hand slot, and shrinks to 0 with the same 300 ms timing.
    val spacerWidth by animateDpAsState(
        targetValue = if (state.isSecondaryVisible) 8.dp else 0.dp,
        animationSpec = tween(300),
        label = "spacerWidth",
    )

    // Both rows are stacked in the surrounding BoxWithConstraints: the first one holds the
    // secondary button on its left half, the second one pushes the primary button aside
    // with animated spacers while the secondary button is visible.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The weight-1 button and the weight-1 spacer confine the secondary button to the left
        // half. With no secondary action the button returns early and only the spacer remains.
        SecondaryButton(
            state = state,
            modifier = Modifier.weight(1f),
        )
        Spacer(
            modifier = Modifier.weight(1f),
        )
    }
    Row {
        // Compose rejects a weight that is not positive, so the spacers are dropped once the
        // weight reaches 0. The primary button then takes the full row width.
        if (state.secondaryAction != null && secondaryWeight > 0f) {
            Spacer(
                modifier = Modifier.weight(secondaryWeight),
            )
            Spacer(
                modifier = Modifier.size(spacerWidth),
            )
        }
        PrimaryButton(
            state = state,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun SocialsContent(
    state: SocialsState,
    modifier: Modifier = Modifier,
) {
    // Narrow layout: the primary button on top and the secondary area 8 dp below it, both at full
    // width.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier,
    ) {
        PrimaryButton(
            state = state,
            modifier = Modifier.fillMaxWidth(),
        )
        MetricsSection(
            state = state,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun PrimaryButton(
    state: SocialsState,
    modifier: Modifier = Modifier,
) {
    // Returns without emitting anything when there is no primary action.
    val primary = state.primaryAction ?: return
    // isSuccess comes from isPrimaryFocused, and onPrimarySecondaryClick runs when the success
    // animation finishes. The text is hidden while the button is loading.
    ActionButton(
        text = primary.text,
        modifier = modifier.animateContentSize(),
        onClick = primary.onClick,
        enabled = state.isPrimaryEnabled,
        type = HawkinsButtonType.Primary,
        isLoading = state.isPrimaryLoading,
        isSuccess = state.isPrimaryFocused,
        testTag = "test_tag_socials_bottom_sheet_primary",
        onSuccessAnimationEnd = state.onPrimarySecondaryClick,
        properties = ActionButtonProperties(
            true,
            hideTextWhenShowingLoading = true,
        ),
    )
}

@Composable
private fun SecondaryButton(
    state: SocialsState,
    modifier: Modifier = Modifier,
) {
    val secondary = state.secondaryAction ?: return
    // Only the exit is customised, as a 100 ms fade; entry uses AnimatedVisibility's default
    // transition.
    AnimatedVisibility(
        visible = state.isSecondaryVisible,
        modifier = modifier,
        exit = fadeOut(
            animationSpec = tween(100),
        ),
        content = {
            ActionButton(
                text = secondary.text,
                modifier = Modifier.fillMaxSize(),
                onClick = secondary.onClick,
                enabled = state.isSecondaryEnabled,
                type = HawkinsButtonType.Secondary,
                isLoading = state.isSecondaryLoading,
                isSuccess = state.isSecondaryFocused,
                testTag = "test_tag_socials_bottom_sheet_secondary",
                onSuccessAnimationEnd = state.onSecondarySecondaryClick,
                properties = ActionButtonProperties(
                    true,
                    hideTextWhenShowingLoading = true,
                ),
            )
        },
    )
}

@Composable
private fun MetricsSection(
    state: SocialsState,
    modifier: Modifier = Modifier,
) {
    // Holds the secondary button's last measured size in pixels. It starts at zero, so the spacer
    // reserves no space until the button has been measured once.
    val buttonHeights = remember { mutableStateOf(IntSize.Zero) }
    val secondary = state.secondaryAction
    // With no secondary action, nothing is drawn below the primary button.
    if (secondary != null) {
        // The Box overlays the spacer and the button at the same origin, so it is at least as
        // large as the last measured button. Example: a 300×48 px button at density 2.0 yields a
        // 150×24 dp spacer.
        Box(modifier = modifier) {
            // Keeps the last measured size of the secondary button, so its space stays
            // reserved while the button is hidden.
            Spacer(
                modifier = Modifier.size(
                    (buttonHeights.value.width / Resources.getSystem().displayMetrics.density).dp,
                    (buttonHeights.value.height / Resources.getSystem().displayMetrics.density).dp,
                ),
            )
            AnimatedVisibility(
                visible = state.isSecondaryVisible,
                modifier = Modifier,
            ) {
                // Remembered inside the animated content, so it is recreated each time that
                // content re-enters. buttonHeights lives outside, so the size survives while the
                // button is gone.
                val measurePolicy = remember { SizeReportingMeasurePolicy(buttonHeights) }
                // The policy measures the button with the incoming constraints and writes its size
                // into buttonHeights, which resizes the spacer above.
                Layout(
                    content = {
                        ActionButton(
                            text = secondary.text,
                            modifier = Modifier.fillMaxSize(),
                            onClick = secondary.onClick,
                            enabled = state.isSecondaryEnabled,
                            type = HawkinsButtonType.Secondary,
                            isLoading = state.isSecondaryLoading,
                            isSuccess = state.isSecondaryFocused,
                            testTag = "test_tag_socials_bottom_sheet_secondary",
                            onSuccessAnimationEnd = state.onSecondarySecondaryClick,
                            properties = ActionButtonProperties(
                                true,
                                hideTextWhenShowingLoading = true,
                            ),
                        )
                    },
                    measurePolicy = measurePolicy,
                )
            }
        }
    }
}
