/*
 * Draws a social screen's header as a full-width row with its children centred vertically. The row
 * holds a back icon button and a one-line title. Tapping the button only hands NavigationBack to
 * the handler. The caller's modifier applies to the row, not to its children.
 */
package com.netflix.games.social.ui.components.header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag

/** A social screen's title row: a back button, which sends NavigationBack, and the title. */
@Composable
fun SocialTitle(title: String, handler: UiEventHandler, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The button takes a fresh Modifier with its own test tag, so UI tests can find it apart
        // from the row.
        IconButton(
            onClick = { handler.onUiEvent(BaseUiEvent.NavigationBack) },
            modifier = Modifier.withTestTag("test_tag_social_title_back"),
        ) {
            // The auto-mirrored arrow flips in right-to-left layouts, and "Back" is what
            // accessibility services read.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        // One line at most, so a long title cannot grow the row's height.
        Text(text = title, style = Tokens.Typography.Title, maxLines = 1)
    }
}
