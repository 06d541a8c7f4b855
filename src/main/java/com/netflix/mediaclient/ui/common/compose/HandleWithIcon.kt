/*
 * Shows a user handle as a row: a small handle icon, a 4 dp gap and a single-line label, both
 * tinted with the same foreground color token. The row is vertically centered, so the icon lines
 * up with the text. Blank input renders nothing, so callers need not check the string first, and
 * in that case the modifier is unused too.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token

import androidx.compose.ui.text.style.TextOverflow

@Composable
fun HandleWithIcon(handle: String, modifier: Modifier = Modifier) {
    // takeIf gives null for blank text such as "   ", which skips the let block, so no Row, icon
    // or spacer is emitted.
    handle.takeIf { it.isNotBlank() }?.let { text ->
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                icon = HawkinsIcon.Handle,
                contentDescription = "",
                modifier = Modifier,
                size = HawkinsIconSize.Small,
                color = Token.Color.HandleForeground,
            )
            Spacer(modifier = Modifier.size(4.dp))
            // With maxLines = 1, a handle wider than the space left after the icon is cut off with
            // an ellipsis instead of wrapping onto a second line.
            Text(
                text = text,
                color = Token.Color.HandleForeground,
                type = Token.Typography.HandleLabel,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1,
            )
        }
    }
}
