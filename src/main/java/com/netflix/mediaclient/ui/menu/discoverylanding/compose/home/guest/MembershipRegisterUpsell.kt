/*
 * Shows a guest a line of centred description text above a full-width tertiary button, with a 4dp
 * gap between them. Tapping the button sends Event.UpsellRegister to the handler that was passed
 * in, and the composable keeps no state of its own. The caller's modifier applies only to the
 * outer column, while both children start from a fresh Modifier.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsButton as Tertiary
import com.netflix.hawkins.consumer.component.text.HawkinsText as Body
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * The register button carries this tag through withTestTag, so any UI test that looks the button
 * up must use the same string.
 */
internal const val TEST_TAG_UPSELL_REGISTER = "test_tag_upsell_register"

/**
 * Composable for displaying the upsell that asks a guest to register.
 */
@Composable
internal fun MembershipRegisterUpsell(
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Body is HawkinsText under another name; with fillMaxWidth and TextAlign.Center, each
        // line is centred across the full column width even though the column aligns children to
        // Start.
        Body(
            text = stringResource(id = R.string.guest_mode_menu_upsell_register_description),
            modifier = Modifier.fillMaxWidth(),
            typography = Token.Typography.BodyText,
            color = Token.Color.TextPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Tertiary is HawkinsButton under another name, and its tertiary style comes from the type
        // argument, not from the alias. The click only forwards UpsellRegister; what happens next
        // is up to the handler.
        Tertiary(
            type = HawkinsButtonType.Tertiary,
            text = stringResource(id = R.string.guest_mode_menu_upsell_register_cta),
            onClick = { handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellRegister) },
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag(TEST_TAG_UPSELL_REGISTER)
        )
    }
}
