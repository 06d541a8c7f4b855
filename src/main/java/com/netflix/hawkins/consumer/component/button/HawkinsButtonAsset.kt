package com.netflix.hawkins.consumer.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.ComponentTokens

/** What a button shows beside its text: an icon, or custom content. */
sealed class HawkinsButtonAsset {
    class Icon(val icon: HawkinsIcon) : HawkinsButtonAsset()

    class Custom(val content: @Composable () -> Unit) : HawkinsButtonAsset()
}

/** Where a button takes its spacing from: its component tokens, or custom dimensions. */
internal sealed class ButtonSpacingSource {
    class Tokens(val tokens: ComponentTokens.ButtonTokens) : ButtonSpacingSource()

    class Custom(val dimensions: Dimensions) : ButtonSpacingSource() {
        class Dimensions(val button: ComponentTokens.ButtonSizeTokens)
    }
}

/** The resolved spacing of a button. */
internal class ButtonSpacing(
    val cornerRadius: Dp,
    val iconGap: Dp,
    val smallPaddingBottom: Dp,
    val largePaddingBottom: Dp,
    val standardPaddingBottom: Dp,
    val largePaddingTop: Dp,
    val smallPaddingTop: Dp,
    val horizontalPadding: Dp,
    val standardPaddingTop: Dp,
)
