package com.netflix.mediaclient.ui.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.loading.HawkinsLoadingIndicator
import com.netflix.hawkins.consumer.component.loading.HawkinsLoadingIndicatorSize
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.theme.ButtonColorDefaults
import com.netflix.hawkins.consumer.tokens.theme.tokenColor
import com.netflix.mediaclient.util.withTestTag

internal const val TEST_TAG_ACTION_BUTTON = "test_tag_action_button"
/**
 * For example, TEST_TAG_ACTION_BUTTON_LOADING is "test_tag_action_button-loading".
 */
internal const val TEST_TAG_ACTION_BUTTON_LOADING = "$TEST_TAG_ACTION_BUTTON-loading"
internal const val TEST_TAG_ACTION_BUTTON_SUCCESS = "$TEST_TAG_ACTION_BUTTON-success"

/**
 * Button that can show success and loading states.
 *
 * @param isSuccess Is it in success state?
 * @param isLoading Is it in loading state?
 * @param properties Configuration properties of how actions button should behave.
 * @param testTag Test tag used by the UI tests, if needed.
 * @param onSuccessAnimationEnd Callback to be notified when success animation has ended.
 *
 * Other parameters are as [HawkinsButton].
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: HawkinsButtonType = HawkinsButtonType.Primary,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
    isSuccess: Boolean = false,
    isLoading: Boolean = false,
    properties: ActionButtonProperties = ActionButtonProperties(),
    testTag: String? = null,
    onSuccessAnimationEnd: (() -> Unit)? = null,
) {
    // Success is only shown once the button has been clicked.
    var wasClicked by remember { mutableStateOf(false) }
    // wasClicked is never reset, so after one click any later isSuccess shows success. If
    // isSuccess is already true before a click, success stays hidden and the button is only
    // disabled.
    val showSuccess = isSuccess && wasClicked

    // Alpha 0 hides the button but keeps its size, so the overlays stay centred over the same
    // area.
    val isButtonInvisible =
        (properties.invisibleWhenShowingLoading && isLoading) ||
            (properties.invisibleWhenShowingSuccess && showSuccess)
    val isButtonTextRemoved =
        (properties.hideTextWhenShowingLoading && isLoading) ||
            (properties.hideTextWhenShowingSuccess && showSuccess)
    // The text keeps its place in the layout and is hidden through the content colors.
    val buttonColorSpec = if (isButtonTextRemoved) {
        // Only the content colors are set here; the other color parameters are left at their
        // defaults.
        ButtonColorDefaults.colors(
            contentColor = tokenColor(HawkinsTokens.Color.Transparent),
            contentColorPressed = tokenColor(HawkinsTokens.Color.Transparent),
            contentColorHovered = tokenColor(HawkinsTokens.Color.Transparent),
            contentColorDisabled = tokenColor(HawkinsTokens.Color.Transparent),
            contentColorFocused = tokenColor(HawkinsTokens.Color.Transparent),
        )
    } else {
        ButtonColorDefaults.colors()
    }
    // Max intrinsic width sizes the Box to the button's widest content. fillMaxWidth then
    // stretches the button to that width, so the centred overlays line up with it.
    Box(
        modifier = modifier.width(IntrinsicSize.Max)
    ) {
        // The button is disabled whenever isSuccess or isLoading is true, even while the success
        // state is not shown.
        HawkinsButton(
            type = type,
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .let { if (testTag != null) it.withTestTag(testTag) else it }
                .alpha(if (isButtonInvisible) 0f else 1f),
            tokens = ButtonColorDefaults.buttonColors(buttonColorSpec, null, null),
            size = size,
            enabled = enabled && !isSuccess && !isLoading,
            onClick = {
                wasClicked = true
                onClick()
            }
        )

        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = isLoading,
            exit = fadeOut()
        ) {
            LoadingIndicator()
        }

        // Always composed; showAnimation decides whether it plays, and onSuccessAnimationEnd may
        // be null.
        AnimatedSuccess(
            visible = showSuccess,
            modifier = Modifier
                .align(Alignment.Center)
                .withTestTag(TEST_TAG_ACTION_BUTTON_SUCCESS),
            onFinished = onSuccessAnimationEnd
        )
    }
}

/**
 * 32dp minus 6dp padding on each side leaves 20dp for the indicator itself.
 */
@Composable
private fun BoxScope.LoadingIndicator() {
    // The indicator is clipped to a 32dp circle with 6dp padding so it fits inside the button.
    HawkinsLoadingIndicator(
        modifier = Modifier
            .align(Alignment.Center)
            .size(32.dp)
            .clip(CircleShape)
            .padding(6.dp)
            .withTestTag(TEST_TAG_ACTION_BUTTON_LOADING),
        size = HawkinsLoadingIndicatorSize.Standard,
        strokeWidth = 2.dp
    )
}
