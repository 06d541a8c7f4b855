/*
 * Picks one of three main upsell variants from the user type and the sign-up flag, then shows it
 * in a vertically scrolling column capped at 500dp wide. For guests, the register upsell can be
 * added below it when allowUpsellToRegisteredGuest is set. The same handler goes to both upsells,
 * so every button event reaches one place. There is 16dp of padding at the top, between the
 * upsells and at the bottom.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag

internal const val TEST_TAG_UPSELL = "test_tag_upsell"

@Composable
internal fun MembershipUpsellGroup(
    handler: DiscoveryMenuFragmentEventHandler,
    allowUpsellToRegisteredGuest: Boolean,
    allowSignUp: Boolean,
    userType: UserType?,
    modifier: Modifier = Modifier
) {
    // The branches are tried in order, so the guest check wins over allowSignUp. For example,
    // GUEST with allowSignUp true gives GUEST_TO_SIGN_IN, REGISTERED_GUEST with allowSignUp true
    // gives REGISTERED_GUEST_TO_SIGN_UP, and with allowSignUp false it gives
    // REGISTERED_GUEST_TO_SIGN_IN.
    val upsellType = when {
        UserType.isUserTypeGuest(userType) -> MembershipUpsellType.GUEST_TO_SIGN_IN
        allowSignUp -> MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP
        else -> MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN
    }

    // verticalScroll lets the content scroll when the upsells are taller than the space available,
    // such as on short screens or with large font scaling.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .withTestTag(TEST_TAG_UPSELL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        MembershipUpsell(
            type = upsellType,
            handler = handler,
            modifier = Modifier
                .widthIn(max = 500.dp)
                .fillMaxWidth()
        )

        // This repeats the guest test from the variant choice, so the register upsell only ever
        // appears under the GUEST_TO_SIGN_IN variant, and only when the flag allows it.
        if (UserType.isUserTypeGuest(userType) && allowUpsellToRegisteredGuest) {
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(16.dp))
            MembershipRegisterUpsell(
                handler = handler,
                modifier = Modifier
                    .widthIn(max = 500.dp)
                    .fillMaxWidth()
            )
        }
        // This closing spacer is added in both layouts, so the last upsell always sits 16dp above
        // the bottom of the content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
