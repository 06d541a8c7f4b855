/*
 * Renders one rounded, clickable button, centered in a padded full-size box, that shows the
 * current profile's avatar beside a localized confirm-and-play label. The profile comes from a
 * StateFlow collected with lifecycle awareness, so the avatar recomposes whenever the flow emits a
 * new profile or null. Tapping anywhere on the button sends an OpenContinueToPlay event with false
 * to the supplied handler. The composable keeps no state of its own.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.StyledText as Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The caller's modifier only shapes the outer box; the button's own modifier chain is fixed.
 */
@Composable
fun ConfirmProfileAndPlay(
  profileFlow: StateFlow<UserProfile?>,
  handler: DiscoveryMenuFragmentEventHandler,
  modifier: Modifier = Modifier,
) {
  // Collection pauses while the lifecycle is below its started state, and reading through the
  // delegate gives the latest collected profile.
  val profile by profileFlow.collectAsStateWithLifecycle()
  // The box's TopStart alignment is overridden by the Row's align(Center), so the button sits
  // centered within the 16dp inset.
  Box(
    modifier = modifier
      .fillMaxSize()
      .padding(16.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    // Order matters here: clip comes before background so the fill gets rounded corners, and
    // clickable comes before the inner padding so the padded area also responds to taps.
    Row(
      modifier = Modifier
        .wrapContentWidth()
        .height(40.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(resolveColor(Token.Color.ButtonBackground))
        .align(Alignment.Center)
        .clickable { handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(false)) }
        .padding(
          horizontal = 16.dp,
          vertical = 8.dp,
        )
        .withTestTag("ConfirmProfileAndPlay"),
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
      // This is null while the flow holds no profile.
      val avatarUrl = profile?.avatarUrl
      // The 24dp square crop with rounded corners keeps any avatar image inside the 40dp-high row.
      RemoteImage(
        avatarUrl,
        null,
        Modifier
          .size(24.dp)
          .align(Alignment.CenterVertically)
          .aspectRatio(1f)
          .clip(RoundedCornerShape(4.dp))
          .withTestTag("ConfirmProfileAndPlay_profile_image"),
        // Shown when the avatar fails to load
        error = {
          Icon(
            HawkinsIcon.AvatarFallback,
            "",
            Modifier.align(Alignment.Center),
            color = Token.Color.FallbackIcon,
          )
        },
        contentScale = ContentScale.Crop,
      )
      // The label is centered vertically next to the avatar with 8dp of space on each side.
      Text(
        stringResource(R.string.g2g_discovery_confirm_profile_and_play),
        resolveColor(Token.Color.ButtonText),
        Modifier
          .padding(horizontal = 8.dp)
          .align(Alignment.CenterVertically)
          .withTestTag("ConfirmProfileAndPlay_text"),
        Token.Typography.ButtonLabel,
        textAlign = TextAlign.Center,
      )
    }
  }
}
