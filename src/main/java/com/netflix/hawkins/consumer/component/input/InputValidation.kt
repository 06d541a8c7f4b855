/*
 * Models an input's validation state as five subclasses that carry only a message, and draws that
 * state's icon. The subclass picks the Hawkins drawable and the field colours pick the tint.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors

/** The validation state of an input and the message that goes with it. */
sealed class InputValidation(val message: String) {
    /**
     * None still carries a message; inputColors maps a neutral validator to None with its text.
     */
    class None(message: String) : InputValidation(message)

    class Info(message: String) : InputValidation(message)

    class Error(message: String) : InputValidation(message)

    class Success(message: String) : InputValidation(message)

    class Warning(message: String) : InputValidation(message)

    /** The state's icon, tinted like its message. */
    @Composable
    fun Icon(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: HawkinsTextFieldColors,
        modifier: Modifier = Modifier,
    ) {
        /**
         * This when is an expression over a sealed class, so it must cover every subclass and a
         * new one will not compile until it is added here. None and Info share the help icon, and
         * Error and Warning share the error icon.
         */
        val icon = when (this) {
            is None, is Info -> HawkinsIcon.Help
            is Error, is Warning -> HawkinsIcon.Error
            is Success -> HawkinsIcon.Success
        }
        /**
         * The tint comes from supportingTextColor with isError, so the icon takes the same colour
         * as its message. Its content description is null, which leaves the message as the
         * accessible text.
         */
        Icon(
            painter = painterResource(icon.drawableRes),
            contentDescription = null,
            modifier = modifier,
            tint = colors.supportingTextColor(enabled, isError, interactionSource).value,
        )
    }
}
