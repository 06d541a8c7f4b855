/*
 * Lays out the top of the game detail page in two arrangements that share a close button and a
 * title block. The portrait form stacks a 16:9 billboard above the title, with the close button
 * drawn over the billboard's top-right corner. The landscape form puts a column of title, actions,
 * synopsis and modes beside the billboard, each taking half the row, and lays the close button
 * over the whole row's top-right corner. GameTitle builds its rating line from the advisory and
 * the certification description, so both forms show the same title block.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * The top of the portrait game detail page: the game's billboard with the close button over it, then
 * its icon, name, publisher, sub-game and maturity rating.
 */
@Composable
fun GameMotionBillboardPortrait(
    billboardImageUrl: String,
    appIconImageUrl: String,
    gameName: String,
    publisherName: String?,
    subGameName: String?,
    isGameInstalled: Boolean,
    advisory: ContentAdvisory,
    certificationDescription: String?,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The Box stacks its children, so the close button, placed second, draws over the image
        // rather than beside it.
        Box(modifier = Modifier.fillMaxWidth()) {
            // The width fills the screen and aspectRatio derives the height: on a 360dp-wide
            // screen the billboard is 360 by 202.5dp, and Crop trims any art of another shape.
            RemoteImage(
                url = billboardImageUrl,
                contentDescription = gameName,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
            CloseButton(onBackClick, Modifier.align(Alignment.TopEnd))
        }
        GameTitle(appIconImageUrl, gameName, publisherName, subGameName, advisory, certificationDescription)
    }
}

/**
 * The top of the landscape game detail page: the game's name, rating, actions, synopsis and modes
 * beside its billboard.
 */
@Composable
fun GameMotionBillboardLandscape(
    billboardImageUrl: String,
    appIconImageUrl: String,
    gameName: String,
    publisherName: String?,
    subGameName: String?,
    isGameInstalled: Boolean,
    advisory: ContentAdvisory,
    certificationDescription: String?,
    onBackClick: () -> Unit,
    onGameDownloadClick: () -> Unit,
    onShareClick: () -> Unit,
    synopsis: String,
    warningMessage: String,
    modes: List<String>?,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // Both children take weight 1f, so they split what is left after the 12dp gap: an 800dp
        // row gives each 394dp, and the billboard is then 394 by about 221.6dp.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                GameTitle(appIconImageUrl, gameName, publisherName, subGameName, advisory, certificationDescription)
                CallToActions(isGameInstalled, onGameDownloadClick, onShareClick)
                Synopsis(warningMessage, synopsis)
                Modes(modes)
            }
            RemoteImage(
                url = billboardImageUrl,
                contentDescription = gameName,
                modifier = Modifier.weight(1f).aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
        }
        // Placed after the Row inside the Box, the button is drawn last and sits over the
        // billboard's top-right corner, since the billboard is the Row's right half.
        CloseButton(onBackClick, Modifier.align(Alignment.TopEnd))
    }
}

@Composable
private fun CloseButton(onBackClick: () -> Unit, modifier: Modifier) {
    HawkinsButton(
        onClick = onBackClick,
        type = HawkinsButtonType.Secondary,
        icon = HawkinsIcon.Close,
        contentDescription = stringResource(R.string.back_arrow_content_description),
        modifier = modifier.padding(8.dp).withTestTag("gameDetailBack"),
    )
}

/** The game's icon beside its name, publisher, sub-game and rating (rating and description when the game has them). */
@Composable
private fun GameTitle(
    appIconImageUrl: String,
    gameName: String,
    publisherName: String?,
    subGameName: String?,
    advisory: ContentAdvisory,
    certificationDescription: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Passing a null description marks the icon as decorative; the name beside it carries the
        // text.
        RemoteImage(
            url = appIconImageUrl,
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)),
        )
        Column {
            HawkinsText(text = gameName, typography = Tokens.Typography.Title, modifier = Modifier.withTestTag("gameName"))
            // A null and an empty publisher or sub-game name both skip their line, so no blank row
            // is left.
            publisherName?.takeIf { it.isNotEmpty() }?.let { HawkinsText(text = it, typography = Tokens.Typography.Body) }
            subGameName?.takeIf { it.isNotEmpty() }?.let { HawkinsText(text = it, typography = Tokens.Typography.Body) }
            // Keeps whichever of the rating and description are present and non-empty: "13+" and
            // "Violence" join to "13+ Violence", while a null rating with an empty description
            // leaves the list empty and the line out.
            val rating = listOfNotNull(advisory.i18nRating, certificationDescription).filter { it.isNotEmpty() }
            if (rating.isNotEmpty()) {
                HawkinsText(text = rating.joinToString(" "), typography = Tokens.Typography.Body)
            }
        }
    }
}
