/*
 * Shows the landscape profile gate and picks one of two layouts from the collected view state.
 * When loading failed and no data exists, the gate fills a box and the error notice is pinned to
 * its bottom. The notice's measured pixel height is divided by the system display density and
 * applied as the gate's bottom padding, so the gate clears the notice. Otherwise a row splits the
 * width between the gate and the discovery page.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorLandscapeWithGradient
import com.netflix.mediaclient.util.withTestTag
import kotlinx.coroutines.flow.StateFlow

@Composable
fun DiscoveryProfileGateLandscape(
    stateFlow: StateFlow<DiscoveryViewState>,
    profileGateFlow: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    // Each new value from the flow triggers recomposition while the lifecycle is active, so the
    // branch below is re-chosen on every state change.
    val state by stateFlow.collectAsStateWithLifecycle()
    // Measured height of the error notice, in pixels; used as bottom padding for the profile gate.
    val profilesHeight = remember { mutableStateOf(0) }

    // Both conditions must hold: an error that still has earlier data falls through to the normal
    // two-column layout.
    if (state.pageLoadingState == LoadingState.ERROR && state.data == null) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(top = 36.dp)
        ) {
            // Height starts at 0, so the first frame has no bottom padding. Once the notice
            // reports, say, 300 px at density 2.0, the gate recomposes with 150.dp of bottom
            // padding.
            ProfileGateExpanded(
                profileGateFlow,
                handler,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .withTestTag("DiscoveryProfileGate_landscape_profile_gate"),
                padding = PaddingValues(bottom = (profilesHeight.value / Resources.getSystem().displayMetrics.density).dp)
            )
            // Declared after the gate, so it draws on top within the box. Its height is written
            // back on every layout pass, which feeds the gate's padding above.
            ErrorLandscapeWithGradient(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        profilesHeight.value = coordinates.size.height
                    }
                    .align(Alignment.BottomCenter)
                    .withTestTag("DiscoveryProfileGate_landscape_error")
            )
        }

    } else {
        Row(
            modifier = modifier
                .fillMaxSize()
                .withTestTag("DiscoveryProfileGate_landscape"),
            horizontalArrangement = Arrangement.Start
        ) {

            // Both columns use weight 1f, so each takes half the row's width; this one centers the
            // gate vertically.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // Nothing in this branch updates the height, so the padding keeps the value last
                // measured in the error branch, or 0 if that branch never showed.
                ProfileGateExpanded(
                    profileGateFlow,
                    handler,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .withTestTag("DiscoveryProfileGate_landscape_profile_gate"),

                    padding = PaddingValues(bottom = (profilesHeight.value / Resources.getSystem().displayMetrics.density).dp)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both entries resolve the same gradient token, so the page background is one
                // uniform color.
                DiscoveryDeppPage(
                    viewState = state,
                    eventHandler = handler,
                    bgColors = listOf(
                        resolveColor(Token.Colors.Gradient),
                        resolveColor(Token.Colors.Gradient)
                    ),
                    modifier = Modifier
                        .fillMaxSize()
                        .withTestTag("DiscoveryProfileGate_landscape_depp")
                )
            }
        }
    }
}
