/*
 * Shows the game's synopsis, preceded by a supplemental notice only when that notice is non-empty.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.mediaclient.util.withTestTag

/** The game's synopsis, under the supplemental message (a notice about the game) when it has one. */
@Composable
fun Synopsis(
    warningMessage: String,
    synopsis: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
        // With an empty message both the text and its 8dp bottom gap are left out, so the synopsis
        // starts at the top of the column.
        if (warningMessage.isNotEmpty()) {
            HawkinsText(text = warningMessage, typography = Tokens.Typography.Body, modifier = Modifier.padding(bottom = 8.dp))
        }
        // Tagged gameSynopsis so tests can find the synopsis text.
        HawkinsText(text = synopsis, typography = Tokens.Typography.Body, modifier = Modifier.withTestTag("gameSynopsis"))
    }
}
