/*
 * Draws a full-width tappable strip with a rounded pill pinned to its right end, showing a string
 * resource next to an icon. A tap anywhere on the strip sends an OpenContinueToPlay event with
 * false to the handler. The icon is an Android ImageView hosted in Compose, and its resource id is
 * looked up once from the current context.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.widget.ImageView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.getIconResource
import com.netflix.mediaclient.util.withTestTag

@Composable
fun ContinuePlayingCollapsed(
    textRes: Int,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember has no keys, so the icon id is resolved once when this composable enters
    // composition and is reused after that, even if LocalContext changes.
    val iconRes = remember { getIconResource(context) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The click handler sits on the outer full-width Box, so taps beside the pill also
                // send the event.
                handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(false))
            },
    ) {
        // wrapContentWidth with CenterEnd sizes the pill to its content and pins it to the right
        // edge; clip comes before background so the fill takes the 8 dp rounded shape.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterEnd)
                .clip(RoundedCornerShape(8.dp))
                .background(resolveColor(HawkinsTokens.Color.SurfaceBackground))
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .withTestTag("ContinuePlayingCollapsed"),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // maxLines = 2 limits how far a long label can grow the pill vertically.
            HawkinsText(
                text = stringResource(textRes),
                color = resolveColor(HawkinsTokens.Color.SurfaceForeground),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically)
                    .withTestTag("ContinuePlayingCollapsed_text"),
                typography = HawkinsTokens.Typography.Body,
                maxLines = 2,
            )
            // factory sets the image on the newly created view and update sets it again on
            // recomposition, so both paths show iconRes. Padding comes after size, so the 8 dp
            // start padding is taken from the 28 dp box, and aspectRatio then squares the
            // remaining 20 dp width.
            AndroidView(
                factory = { viewContext ->
                    val view = ImageView(viewContext)
                    view.setImageResource(iconRes)
                    view
                },
                modifier = Modifier
                    .size(28.dp)
                    .padding(start = 8.dp)
                    .aspectRatio(1f)
                    .align(Alignment.CenterVertically)
                    .withTestTag("ContinuePlayingCollapsed_icon"),
                update = { view -> view.setImageResource(iconRes) },
            )
        }
    }
}
