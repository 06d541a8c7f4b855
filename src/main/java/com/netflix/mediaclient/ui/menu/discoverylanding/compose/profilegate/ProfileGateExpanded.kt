/*
 * Renders the expanded profile gate, a vertically scrolling Compose column with an app icon, a
 * title, a profile confirmation block and a tappable row for switching profiles. The profile
 * `StateFlow` is not read here; it is handed unchanged to `ConfirmProfile`. The same handler goes
 * to `ConfirmProfile` and to the switch row, which sends `OpenProfileSelector` when tapped. Only
 * the top and bottom of `padding` are used, as spacers at the ends of the scrolling content.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.netflix.hawkins.consumer.component.text.StyledText
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.hawkins.consumer.tokens.Tokens.TextColor.Description as BodyColor
import com.netflix.hawkins.consumer.tokens.Tokens.TextColor.Title as TitleColor
import com.netflix.hawkins.consumer.tokens.Token.Typography.BodyText
import com.netflix.hawkins.consumer.tokens.Token.Typography.Body as TextDensityHigh
import com.netflix.hawkins.consumer.tokens.Token.Typography.Title as TextDensityHighDiff
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.getIconResource
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * @param state The state related to the screen
 * @param handler [DiscoveryMenuFragmentEventHandler] The handler of the screen's events
 * @param modifier [Modifier] The modifier for the screen
 * @param padding [PaddingValues] The padding values; only the top and bottom values are applied, as spacing around the contents
 */
@Composable
fun ProfileGateExpanded(
    state: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp, 0.dp)
) {
    val context = LocalContext.current
    // `remember` has no keys, so the icon resource is looked up once and kept while this
    // composable stays in the composition.
    val appIconRes = remember { getIconResource(context) }

    // The caller's modifier sizes this outer box, and the column inside scrolls within those
    // bounds.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // `wrapContentHeight` with `verticalScroll` lets the content grow past the box's height
        // and scroll instead of being clipped.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .withTestTag("ProfileGateExpanded")
        ) {
            // The top padding is a spacer inside the scrolling column, not a padding modifier, so
            // it scrolls away with the content.
            Spacer(Modifier.size(size = padding.calculateTopPadding()))
            // This column fills the width, so each child centers itself through its own `align`
            // modifier.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterHorizontally)
            ) {
                // `factory` builds the `ImageView` once, and `update` sets the same resource again
                // on recomposition. Padding comes before `width`, so the icon takes 8 + 64 + 8 =
                // 80dp of width, and `aspectRatio(1f)` makes it 64 by 64dp.
                AndroidView(
                    factory = { ImageView(it).apply { setImageResource(appIconRes) } },
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .width(64.dp)
                        .aspectRatio(1f)
                        .align(alignment = Alignment.CenterHorizontally)
                        .withTestTag("ProfileGateExpanded_app_icon"),
                    update = { it.setImageResource(appIconRes) }
                )

                Spacer(Modifier.size(size = 8.dp))
                StyledText(
                    text = stringResource(R.string.g2g_discovery_confirm_profile_title),
                    color = resolveColor(token = TitleColor),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                        .withTestTag("ProfileGateExpanded_confirmation_title"),
                    style = TextDensityHighDiff,
                    textAlign = TextAlign.Center
                )
            }

            // The confirmation box is 16dp below the title block.
            Spacer(Modifier.size(size = 16.dp))
            // `wrapContentWidth` with centering keeps `ConfirmProfile` at its own width, centered
            // horizontally.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(alignment = Alignment.CenterHorizontally)
            ) {
                // Both the profile flow and the handler pass straight through, so whatever
                // `ConfirmProfile` does with them is not decided here.
                ConfirmProfile(
                    userProfile = state,
                    handler = handler,
                    modifier = Modifier.withTestTag("ProfileGateExpanded_confirm_profile")
                )
            }

            Spacer(Modifier.size(size = 16.dp))
            // Padding comes before `clickable`, so the 8dp side margins are outside the tap area
            // and only the two texts and their gap respond.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable { handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector) }
                    .withTestTag("ProfileGateExpanded_switch_profile"),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // This first text uses the `Body` typography token, imported as `TextDensityHigh`.
                StyledText(
                    text = stringResource(R.string.g2g_discovery_not_you),
                    color = resolveColor(token = BodyColor),
                    modifier = Modifier.wrapContentWidth(),
                    style = TextDensityHigh
                )

                Spacer(Modifier.size(size = 4.dp))
                // This text uses the `BodyText` token instead, so it can be styled apart from the
                // text before it, with a 4dp gap between them.
                StyledText(
                    text = stringResource(R.string.g2g_discovery_switch_profile),
                    color = resolveColor(token = BodyColor),
                    modifier = Modifier.wrapContentWidth(),
                    style = BodyText
                )
            }

            // The bottom padding is a trailing spacer, so it becomes visible only when the content
            // is scrolled to its end.
            Spacer(Modifier.size(size = padding.calculateBottomPadding()))
        }
    }
}
