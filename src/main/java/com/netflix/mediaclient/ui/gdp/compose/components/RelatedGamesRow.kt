/*
 * Shows a titled, horizontally scrolling strip of similar games, each a 96dp image over its title,
 * and reports the tapped game to the caller through onGameClick.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/** The games like this one, side by side; tapping one opens its page. Nothing when there are none. */
@Composable
fun RelatedGamesRow(
    games: List<SimilarGame>,
    onGameClick: (SimilarGame) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before any layout drops the title too, so an empty list leaves no space at all on
    // the page.
    if (games.isEmpty()) return
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        HawkinsText(
            text = stringResource(R.string.gdp_related_games_title),
            typography = Tokens.Typography.Title,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each card is padded 12dp at its start before its 96dp width, so it takes 108dp, and
            // with the row's 8dp spacing the images sit 20dp apart. The click area covers only the
            // 96dp after the padding. The test tag carries the game's id, e.g. relatedGame_42, so
            // each card can be found on its own.
            items(games) { game ->
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .width(96.dp)
                        .clickable { onGameClick(game) }
                        .withTestTag("relatedGame_${game.id}"),
                ) {
                    RemoteImage(
                        url = game.imageUrl,
                        contentDescription = game.title,
                        modifier = Modifier.size(96.dp).clip(RoundedCornerShape(12.dp)),
                    )
                    // Long titles stop after two lines, keeping the cards' heights bounded.
                    HawkinsText(text = game.title, typography = Tokens.Typography.Body, maxLines = 2)
                }
            }
        }
    }
}
