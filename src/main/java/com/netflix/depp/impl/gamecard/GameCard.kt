/*
 * Draws a game card in Compose: a square cover image, the title below it and an optional badge,
 * plus a shimmering placeholder with the same outline. Both composables take their width from
 * gameCardWidth() and clip the whole card with CardImageShape. The real card places its parts with
 * ConstraintLayout against the bottom of the image. The title text comes from gameTitle, which
 * joins the title and sub-game name through a string resource. The private shapes are shared so
 * the placeholder and the real card keep matching corners.
 */
package com.netflix.depp.impl.gamecard

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTheme
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.common.compose.shimmerBrush
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Rounds all corners by 16dp; the cover is clipped and bordered with it, and gameCardShape exposes
 * it so callers can match the card outline.
 */
private val CardShape = RoundedCornerShape(16.dp)

// Card clip shape with smaller bottom corners
private val CardImageShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp,
    bottomStart = 6.dp,
    bottomEnd = 6.dp
)

/**
 * Smaller 6dp rounding, used only for the placeholder's title bar.
 */
private val TitleShape = RoundedCornerShape(6.dp)

/**
 * @return shape of a game card
 */
fun gameCardShape(): RoundedCornerShape { return CardShape }

/**
 * @return the title, combined with the sub-game name when there is one
 */
@Composable
fun gameTitle(
    subtitle: String?,
    title: String,
): String {
    // Only null skips formatting; an empty subtitle still goes through the resource. The format
    // arguments are passed title first and subtitle second, which is the reverse of the parameter
    // order.
    return if (subtitle == null) {
        title
    } else {
        stringResource(
            id = R.string.game_title_with_sub_game,
            title,
            subtitle
        )
    }
}

/**
 * Shimmering placeholder with the layout of a game card.
 */
@Composable
fun GameCardPlaceholder(
    modifier: Modifier = Modifier,
) {
    Box {
        val cardWidth = gameCardWidth()
        // Clipping before width makes the whole column, image and title bar alike, follow the card
        // outline with smaller bottom corners.
        Column(modifier = modifier.clip(CardImageShape).width(cardWidth)) {
            // aspectRatio(1f) makes the image area a square as wide as the card. The border
            // follows the 16dp outline because it comes after the clip. The shimmer is painted
            // last.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(CardShape)
                    .border(
                        width = 1.dp,
                        color = HawkinsTheme.Colors.resolve(HawkinsTokens.ColorTokens.CardBorder),
                        shape = CardShape
                    )
                    .withTestTag("game_card_image")
                    .shimmerBrush()
            )
            // This bar's height comes from its text rather than a fixed dp. "\n\n" would need
            // three empty lines, but maxLines = 2 caps it at two Body lines. fillMaxWidth
            // stretches it to the card width.
            Box(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .clip(TitleShape)
                    .border(
                        width = 1.dp,
                        color = HawkinsTheme.Colors.resolve(HawkinsTokens.ColorTokens.CardBorder),
                        shape = TitleShape
                    )
                    .shimmerBrush()
            ) {
                HawkinsText(
                    text = "\n\n",
                    modifier = Modifier.fillMaxWidth(),
                    style = HawkinsTokens.TypographyTokens.Body,
                    minLines = 1,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * @param title Game title
 * @param subtitle Sub-game name, if any
 * @param coverImageUrl Image url of the game cover
 * @param badge Optional label shown below the title
 * @param onClick Called when the card is clicked
 * @param modifier Compose modifier
 */
@Composable
fun GameCard(
    title: String,
    subtitle: String?,
    coverImageUrl: String?,
    badge: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val cardWidth = gameCardWidth()
    // The clickable is added after the clip, so touch feedback is drawn inside the clipped
    // outline.
    val cardModifier = modifier.clip(CardImageShape).width(cardWidth)
    ConstraintLayout(
        modifier = cardModifier.clickable {
            onClick()
        }
    ) {
        // badgeRef is only given constraints when a badge is shown.
        val (imageRef, linesRef, titleRef, badgeRef) = createRefs()
        // While the image loads, GameCardImageDefaults.Placeholder supplies the loading content.
        // ContentScale.Crop fills the square image area.
        RemoteImage(
            url = coverImageUrl,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .aspectRatio(1f)
                .clip(gameCardShape())
                // add border
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.hawkins_surface_border_color_lighter_lighttheme),
                    shape = gameCardShape()
                )
                .withTestTag("game_card_image"),
            contentScale = ContentScale.Crop,
            loading = GameCardImageDefaults.Placeholder.content()
        )
        // Reserves three lines of height below the image
        HawkinsText(
            text = "",
            modifier = Modifier.constrainAs(linesRef) {
                // This empty text starts at the same place as the title, 5dp under the image. The
                // card is therefore at least image + 5dp + three Body lines tall, even for a
                // one-line title with no badge.
                top.linkTo(imageRef.bottom, margin = 5.dp)
                start.linkTo(parent.start)
            },
            style = HawkinsTokens.TypographyTokens.Body,
            minLines = 3,
            maxLines = 3
        )
        val titleModifier = Modifier
            .constrainAs(titleRef) {
                top.linkTo(imageRef.bottom, margin = 5.dp)
                // bias 0f pins the title to the start edge, so it is left-aligned in the card
                // width. It is drawn over the empty three-line block above.
                linkTo(start = parent.start, end = parent.end, bias = 0f)
            }
            .withTestTag("game_card_title")
        // For example, with title "A" and subtitle "B", the text is the game_title_with_sub_game
        // resource filled with "A" then "B". With a null subtitle it is just "A".
        val titleText = gameTitle(subtitle = subtitle, title = title)
        HawkinsText(
            text = titleText,
            modifier = titleModifier,
            style = HawkinsTokens.TypographyTokens.Body,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )

        // The badge sits 2dp under the title's actual bottom, so it moves up when the title fits
        // on one line. Vertical bias 0f keeps it against the top of the space between the title
        // and the parent's bottom.
        if (badge != null) {
            HawkinsText(
                text = badge,
                modifier = Modifier
                    .constrainAs(badgeRef) {
                        linkTo(start = parent.start, end = parent.end, bias = 0f)
                        linkTo(
                            top = titleRef.bottom,
                            bottom = parent.bottom,
                            topMargin = 2.dp,
                            bias = 0f
                        )
                    }
                    .withTestTag("game_card_genre"),
                color = HawkinsTheme.Colors.resolve(HawkinsTokens.ColorTokens.SecondaryText),
                style = HawkinsTokens.TypographyTokens.Caption,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )
        }
    }
}
