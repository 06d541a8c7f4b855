/*
 * Shows the current profile's avatar, name and handle in a transparent, tappable card, and reports
 * what the user sees and taps through the event handler. The profile comes from a StateFlow, so
 * each new emission recomposes the card with fresh values. When the profile is null, the image
 * gets a null url and the name and handle rows are left out. The handler gets one impression event
 * when the card enters composition and a continue-to-play event on each tap. The whole card
 * carries a single spoken label built from the profile name and, when present, the handle.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.imageloader.RemoteImage as Image
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ConfirmProfile(
    userProfile: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The flow is collected with lifecycle awareness, so by default collection pauses while the
    // lifecycle is below STARTED and resumes with the latest value.
    val uiState by userProfile.collectAsStateWithLifecycle()
    // remember is keyed on the name and handle, so the label is rebuilt whenever a later profile
    // emission changes either of them.
    val a11yLabel = remember(context, uiState?.profileName, uiState?.fullHandle) {
        // The presence of the handle picks the format string. With a handle, the name and handle
        // both fill the with-handle formatter; without one, only the name is passed to the shorter
        // formatter.
        if (uiState?.fullHandle != null) {
            context.getString(
                R.string.accessibility_select_profile_with_handle_formatter,
                uiState?.profileName,
                uiState?.fullHandle
            )
        } else {
            context.getString(
                R.string.accessibility_select_profile_formatter,
                uiState?.profileName
            )
        }
    }

    // Keyed on Unit, the impression is sent once each time the card enters composition, not on
    // recomposition or on a new profile emission. Leaving composition and coming back sends it
    // again.
    LaunchedEffect(key1 = Unit, block = {
        handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
    })

    // The label sits on the card's own semantics node, and mergeDescendants is false, so child
    // nodes are not folded into it. The click handler is chained after the semantics in the same
    // modifier.
    Card(
        modifier = modifier.semantics(mergeDescendants = false) {
            contentDescription = a11yLabel
        }.clickable {
            // Every tap sends the event with true. Nothing here guards against repeats, so quick
            // repeated taps send repeated events.
            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true))
        },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // The test tags on this row and its children let UI tests find the card, image, name and
        // handle separately.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .withTestTag(tag = "ConfirmProfile")
        ) {
            // Profile Image
            Image(
                modifier = Modifier
                    .size(100.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .withTestTag(tag = "ConfirmProfile_profile_image"),
                url = uiState?.avatarUrl,
                contentDescription = null,
                loading = { Box(modifier = Modifier.fillMaxSize()) },
                contentScale = ContentScale.Crop
            )

            // This gap sits between the 100 dp square avatar and the text column.
            Spacer(modifier = Modifier.size(8.dp))

            // The column is centred vertically against the avatar, so short names line up with the
            // image's middle.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 8.dp)
            ) {
                // The name is skipped when either the profile or its name is null. Long names wrap
                // to at most two lines, then end in an ellipsis.
                uiState?.profileName?.let {
                    HawkinsText(
                        text = it,
                        color = resolveColor(Tokens.Colors.ContentPrimary),
                        modifier = Modifier.withTestTag(tag = "ConfirmProfile_profile_name"),
                        style = Tokens.Typography.Title,
                        fontSize = 30.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 2
                    )
                }

                Spacer(
                    modifier = Modifier.size(2.dp)
                )

                // The handle row, with its icon and text, appears only when a handle exists.
                // Otherwise just the name shows under the avatar.
                uiState?.fullHandle?.let {
                    Row {

                        HawkinsIconView(
                            icon = HawkinsIcon.Handle,
                            contentDescription = "",
                            size = HawkinsIconSize.Small,
                            tint = Tokens.Colors.ContentSubtleAlt
                        )

                        Spacer(modifier = Modifier.size(4.dp))

                        // The handle keeps to a single line with an ellipsis, and its colour token
                        // matches the icon tint.
                        HawkinsText(
                            text = it,
                            color = resolveColor(Tokens.Colors.ContentSubtleAlt),
                            modifier = Modifier.withTestTag(
                                tag = "ConfirmProfile_handle_name"
                            ),
                            style = Tokens.Typography.Body,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
