/*
 * Shows one left-aligned line listing a game's modes inside a localized label, with 8dp of space
 * above and below. A null list draws nothing at all, not even the spacers. An empty list still
 * draws the label and spacers, with an empty mode string.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import androidx.compose.ui.text.style.TextAlign
import com.netflix.mediaclient.util.text.TextTemplate
import com.netflix.nfgsdk.R

@Composable
fun Modes(
    list: List<String>?,
    modifier: Modifier = Modifier
) {
    // The let block makes the spacers and the row depend on the list being non-null, so a missing
    // list takes up no height.
    list?.let { modes ->
        Spacer(modifier = Modifier.height(8.dp))

        // With the modes "Solo" and "Online" and a separator of ", ", the joined value would be
        // "Solo, Online". The separator comes from a string resource, so it can differ between
        // locales.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Fills the "modes" placeholder of the label with the joined mode names
            val text = TextTemplate.from(stringResource(R.string.modes))
                .put("modes", modes.joinToString(stringResource(R.string.gdp_multiple_values_separator)))
                .format()

            HawkinsText(
                text = text,
                typography = Tokens.Typography.Body,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
        }

        // This spacer is inside the let block as well, so it appears only when the row does.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
