/*
 * Draws a badge holding an invite count, as a circle for counts below 10 and widened into a pill
 * for larger ones. A layout modifier measures the badge once to learn its size, then measures
 * again with a larger minimum width. drawBehind then fills the resulting bounds with the badge
 * background color token.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor as TokenResolver
import com.netflix.mediaclient.util.withTestTag

@Composable
fun IncomingInviteCount(
    count:Int,
    modifier: Modifier = Modifier
) {
    val contentColors = TokenResolver(Token.Color.badgeBackground)
    Box(
        modifier
            .widthIn(min = BadgeWidth)
            .heightIn(min = BadgeHeight)
            .layout { measurable, constraints ->
                val textPlaceable = measurable.measure(constraints)
                // Counts of two or more digits get extra width so the badge stretches into a pill.
                val extraWidth = if (count < 10) 0 else textPlaceable.height
                // The circle diameter is the larger of width and height. For example, a first
                // measure of 19 by 19 gives 19, and a count of 12 then adds 19 more for a minimum
                // width of 38.
                val circleDiameter = textPlaceable.measuredWidth.coerceAtLeast(textPlaceable.height)
                val badgePlaceable = measurable.measure(constraints.copy(minWidth = circleDiameter + extraWidth))
                layout(badgePlaceable.width, badgePlaceable.height) {
                    badgePlaceable.place(0, 0)
                }
            }
            .drawBehind {
                // A corner radius of half the smaller side fully rounds the short edges, which
                // gives a circle when the sides match and a pill otherwise.
                drawRoundRect(
                    contentColors,
                    size = size,
                    cornerRadius = CornerRadius(size.minDimension / 2, size.minDimension / 2)
                )
            }
    ) {
        Text(
            modifier = Modifier.padding(horizontal = BadgePadding).align(Alignment.Center)
                .withTestTag("test_tag_incoming_invite_count"),
            text = count.toString(),
            type = Token.TypeScale.caption,
        )
    }
}

private val BadgeWidth = 19.dp

private val BadgeHeight = 19.dp

private val BadgePadding = 2.dp
