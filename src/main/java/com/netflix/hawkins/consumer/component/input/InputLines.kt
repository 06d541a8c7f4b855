package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors

/** How many lines a text area shows: a fixed count, or a range that grows with the text. */
sealed class InputLines {
    class Default(val lines: Int = 3) : InputLines()

    class Flexible(val minLines: Int = 1, val maxLines: Int? = null) : InputLines()
}

/** The validation state of a text area and its message. */
sealed class Validator(private val message: String) {
    fun value(): String = message

    data class Neutral(val text: String) : Validator(text)

    data class Error(val text: String) : Validator(text)

    /** The state's icon, tinted like its message. */
    @Composable
    fun ValidationIcon(
        enabled: Boolean,
        hasError: Boolean,
        interactionSource: InteractionSource,
        colors: HawkinsTextFieldColors,
        modifier: Modifier = Modifier,
    ) {
        Icon(
            painter = painterResource(HawkinsIcon.Error.drawableRes),
            contentDescription = null,
            modifier = modifier,
            tint = colors.indicatorColor(enabled, hasError, interactionSource).value,
        )
    }
}

/** The text field colours of a text area in [validator]'s state. */
@Composable
fun inputColors(theme: Theme, validator: Validator): HawkinsTextFieldColors =
    textInputColors(
        theme,
        if (validator is Validator.Error) InputValidation.Error(validator.value()) else InputValidation.None(validator.value()),
    )

/** Sizes of the multi-line input kinds. */
enum class InputKind(
    val minHeight: Dp,
    val supportingTextSpacing: Dp,
    val validationIconVerticalPadding: Dp,
    val validationIconEndPadding: Dp,
) {
    InputTextArea(minHeight = 120.dp, supportingTextSpacing = 4.dp, validationIconVerticalPadding = 2.dp, validationIconEndPadding = 4.dp),
}

typealias InputVariant = TextInputStyle
