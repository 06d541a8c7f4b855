/*
 * Renders an error notice, a title string and a description string, in two layouts: a horizontal
 * row for landscape and a centered column for portrait. Each layout has a wrapper that paints a
 * vertical gradient behind it, running from transparent at the top to black at the bottom. The
 * wrapper passes its padding to the inner notice as a modifier. Text, spacing and the test tags
 * "ErrorNotice_text" and "ErrorNotice_sync_text" are defined only in the inner composables, so
 * both layouts expose the same tags.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.mediaclient.util.taggedModifier
import com.netflix.nfgsdk.R

@Composable
fun ErrorLandscapeWithGradient(modifier: Modifier = Modifier, paddingValue: PaddingValues = PaddingValues()) {
    Box(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    Color.Black
                )
            )
        ),
        contentAlignment = Alignment.Center
    ) {
        // The padding goes on the inner notice rather than on the Box, so the gradient still fills
        // the whole Box while the text is inset. The notice is centered on both axes.
        ErrorNoticeLandscape(Modifier.padding(paddingValue))
    }
}

@Composable
fun ErrorNoticeLandscape(modifier: Modifier = Modifier) {
    // Padding is chained after the caller's modifier, so any padding the caller passes in adds to
    // the fixed 16dp horizontal and 12dp vertical inset.
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both texts align to the row's top instead of the row's CenterVertically default, so a
        // taller title and a shorter description share a top edge.
        Text(
            text = stringResource(R.string.g2g_discovery_loading_error_title),
            modifier = taggedModifier(Modifier.align(Alignment.Top), "ErrorNotice_text"),
            type = Tokens.TextVariant.Title,
            color = Tokens.TextColor.Title
        )

        // Inside a Row this 8dp square spacer acts as the horizontal gap between title and
        // description.
        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = stringResource(R.string.g2g_discovery_loading_error_description),
            modifier = taggedModifier(
                Modifier.align(Alignment.Top),
                "ErrorNotice_sync_text"
            ),
            type = Tokens.TextVariant.Description,
            color = Tokens.TextColor.Description
        )

    }
}

@Composable
fun ErrorNoticePortrait(modifier: Modifier = Modifier) {
    // Vertical padding here is 32dp, compared with 12dp in the landscape row.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Text(
            text = stringResource(R.string.g2g_discovery_loading_error_title),
            modifier = taggedModifier(Modifier.align(Alignment.CenterHorizontally), "ErrorNotice_text"),
            type = Tokens.TextVariant.Title,
            color = Tokens.TextColor.Title
        )

        // Inside a Column the 4dp spacer is a vertical gap.
        Spacer(modifier = Modifier.size(4.dp))

        // The full-width Row centers the description horizontally, and TextAlign.Center also
        // centers each line when the description wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.g2g_discovery_loading_error_description),
                modifier = taggedModifier(
                    Modifier,
                    "ErrorNotice_sync_text"
                ),
                type = Tokens.TextVariant.Description,
                color = Tokens.TextColor.Description,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun ErrorNoticePortraitWithGradiant(modifier: Modifier = Modifier, paddingValue: PaddingValues = PaddingValues()) {
    Box(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    Color.Black
                )
            )
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The portrait wrapper uses TopStart, unlike the centered landscape wrapper, so the notice
        // sits at the top, where the gradient is most transparent.
        ErrorNoticePortrait(Modifier.padding(paddingValue))
    }
}
