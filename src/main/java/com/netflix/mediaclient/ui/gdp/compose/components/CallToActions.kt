/*
 * Renders a vertical stack of two full-width action buttons: a primary button whose label depends
 * on showPlay, then a secondary share button with an icon. An 8dp spacer sits before them, 12dp
 * between them and 8dp after them. The composable holds no state of its own. Both click actions
 * come from the caller through the two lambdas.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsButton as HawkinsIconButton
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun CallToActions(
    showPlay: Boolean,
    onPrimaryClick: () -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width and 12dp horizontal padding, so both
    // buttons fill the padded width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        // true picks the play_game label and false picks download_game; only the text changes, and
        // the same onPrimaryClick runs in both cases.
        val primaryLabel = if (showPlay) stringResource(R.string.play_game) else stringResource(R.string.download_game)
        // The tag is the same for both labels, so a test finds this button whether it says play or
        // download.
        val primaryTestingTag = "gameInstallButton"

        HawkinsButton(
            type = HawkinsButtonType.Primary,
            text = primaryLabel,
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth().withTestTag(primaryTestingTag)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // HawkinsIconButton is HawkinsButton imported under a second name; this call also passes
        // the share icon.
        HawkinsIconButton(
            type = HawkinsButtonType.Secondary,
            text = stringResource(R.string.share_button_name),
            onClick = onShareClick,
            icon = HawkinsIcon.Share,
            modifier = Modifier.fillMaxWidth(),
            )

        Spacer(modifier = Modifier.height(8.dp))
    }
}
