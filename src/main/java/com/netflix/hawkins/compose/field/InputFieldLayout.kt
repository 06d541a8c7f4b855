/*
 * Builds an input field's slot layout from nested Compose columns, rows and boxes, with nothing
 * measured by hand. An outer column holds the field area and, below it, the supporting slot. The
 * field area stacks the container behind a padded row: leading icon, a weighted middle column,
 * then trailing icon. Any slot passed as null is skipped.
 */
package com.netflix.hawkins.compose.field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.InputTheme

/**
 * Lays out an input field's slots: the container behind a row of leading icon, field (label above
 * the prefix, text and suffix; the placeholder while the label rests, progress 0) and trailing icon,
 * with the supporting text below.
 */
@Composable
internal fun InputFieldLayout(
    content: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    singleLine: Boolean,
    progress: Float,
    container: @Composable () -> Unit,
    supporting: @Composable (() -> Unit)?,
    contentPadding: PaddingValues,
    theme: InputTheme,
    size: InputSize,
    modifier: Modifier = Modifier,
) {
    // The supporting slot sits outside the min-height box, so it adds height below the field
    // instead of being squeezed into it.
    Column(modifier) {
        // heightIn only sets a floor: with InputSize.Standard the field is at least 56 dp tall,
        // and a multi-line content row can make it taller.
        Box(Modifier.heightIn(min = size.minHeight)) {
            // matchParentSize takes the size the row gives the box without adding to it, so the
            // container draws behind the slots and never sets the field's size.
            Box(Modifier.matchParentSize()) { container() }
            // The inset is contentPadding plus the border width on every side, e.g. 16 dp padding
            // with InputTheme.Input's 1 dp border gives 17 dp. Single-line fields centre their
            // slots vertically and multi-line ones top-align them.
            Row(
                modifier = Modifier.padding(contentPadding).padding(theme.borderWidth),
                verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                leading?.invoke()
                // weight(1f) gives the middle column all the width the two icons leave.
                Column(Modifier.weight(1f)) {
                    label?.invoke()
                    Box {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            prefix?.invoke()
                            Box(Modifier.weight(1f)) { content() }
                            suffix?.invoke()
                        }
                        // The placeholder overlays the prefix-content-suffix row at that row's
                        // size. It is composed only while progress is exactly 0, so any other
                        // value, however small, removes it.
                        if (progress == 0f) placeholder?.invoke(Modifier.matchParentSize())
                    }
                }
                trailing?.invoke()
            }
        }
        supporting?.invoke()
    }
}
