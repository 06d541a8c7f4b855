/*
 * Two full-screen placeholders for the game detail page, one while loading and one on failure,
 * each centring a single element and carrying its own tag through withTestTag.
 */
package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/** The game detail page while its game is being fetched. */
@Composable
fun GameDetailLoadingPage(modifier: Modifier = Modifier) {
    // The caller's modifier is extended, not replaced, so its own settings still apply ahead of
    // fillMaxSize.
    Box(modifier = modifier.fillMaxSize().withTestTag("GameDetailPage_LOADING"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The game detail page when its game could not be fetched. */
@Composable
fun GameDetailErrorPage(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().withTestTag("GameDetailPage_ERROR"), contentAlignment = Alignment.Center) {
        // The text is centred line by line too, so wrapped lines stay centred, and 24 dp of
        // padding keeps it off the screen edges.
        HawkinsText(
            text = stringResource(R.string.gdp_error_message),
            typography = Tokens.Typography.Body,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(24.dp),
        )
    }
}
