/*
 * Supplies input fields with a size and a theme through composition locals, and builds their
 * decoration around caller-supplied slots. InputDecorationBox reads both locals, wraps the
 * container slot in a bordered box, and hands every slot plus the theme and size to
 * InputFieldLayout. ProvideInputSize and ProvideInputTheme set the locals for a subtree, and
 * outside any provider the defaults Standard and Input apply.
 */
package com.netflix.hawkins.compose.field

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.netflix.hawkins.compose.colors.InputColors
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.InputTheme

/**
 * This local is static, so providing a new value recomposes the whole provided subtree rather than
 * only the readers. It is private, so it can only be set through ProvideInputSize.
 */
private val LocalInputSize: ProvidableCompositionLocal<InputSize> =
    staticCompositionLocalOf { InputSize.Standard }

val LocalInputTheme: ProvidableCompositionLocal<InputTheme> =
    staticCompositionLocalOf { InputTheme.Input }

/**
 * Decorates an input field: wraps [container] in a box with layout id "Container" whose border
 * follows [colors] for the current enabled / error / interaction state, and lays it out together
 * with the other slots using the current [InputTheme] and [InputSize].
 */
@Composable
fun InputDecorationBox(
    interactionSource: InteractionSource,
    contentPadding: PaddingValues,
    colors: InputColors,
    singleLine: Boolean,
    content: @Composable () -> Unit,
    placeholder: @Composable ((Modifier) -> Unit)?,
    label: @Composable (() -> Unit)?,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    supporting: @Composable (() -> Unit)?,
    progress: Float,
    container: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false
) {
    // Reading the border colour's State value ties the border to it, so the border recomposes when
    // the enabled, error or interaction state changes.
    val containerWithBorder: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .layoutId("Container")
                .border(
                    LocalInputTheme.current.borderWidth,
                    colors.borderColor(enabled, isError, interactionSource).value,
                    RoundedCornerShape(LocalInputTheme.current.cornerRadius)
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            container()
        }
    }

    // Arguments are positional, so their order must match InputFieldLayout's parameters; label is
    // passed before placeholder.
    InputFieldLayout(
        content,
        label,
        placeholder,
        leading,
        trailing,
        prefix,
        suffix,
        singleLine,
        progress,
        containerWithBorder,
        supporting,
        contentPadding,
        LocalInputTheme.current,
        LocalInputSize.current,
        modifier
    )
}

/** Provides [size] to the input components inside [content]. */
@Composable
fun ProvideInputSize(size: InputSize = InputSize.Standard, content: @Composable () -> Unit) {
    // A nested provider overrides an outer one for its own content only.
    CompositionLocalProvider(LocalInputSize provides size, content)
}

/** Provides [theme] to the input components inside [content]. */
@Composable
fun ProvideInputTheme(theme: InputTheme = InputTheme.Input, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalInputTheme provides theme, content)
}
