package com.netflix.hawkins.consumer.component.button

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Sizes of a selectable button: height and paddings in dp, prefix and icon sizes, label type. */
enum class ButtonSize(
    val height: Int,
    val verticalPadding: Int,
    val horizontalPadding: Int,
    val prefixSize: Dp,
    val iconSize: HawkinsIconSize,
    val textType: HawkinsToken.TypographyToken,
) {
    Small(height = 32, verticalPadding = 6, horizontalPadding = 12, prefixSize = 16.dp, iconSize = HawkinsIconSize.Small, textType = TypeRole.LabelSmall),
    Standard(height = 40, verticalPadding = 8, horizontalPadding = 16, prefixSize = 24.dp, iconSize = HawkinsIconSize.Standard, textType = TypeRole.Label),
}

/** Whether a button draws its outline. */
enum class ButtonStyle {
    Border,
    Borderless,
}

/** What a button shows before its text: a Hawkins icon or a drawable. */
sealed class ButtonPrefix {
    class Icon(val icon: HawkinsIcon) : ButtonPrefix()

    class Drawable(@DrawableRes val drawableRes: Int) : ButtonPrefix()
}
