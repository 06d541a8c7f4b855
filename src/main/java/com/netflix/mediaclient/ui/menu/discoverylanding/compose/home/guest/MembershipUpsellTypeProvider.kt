/*
 * Supplies each MembershipUpsellType to Compose previews, so a preview using this provider renders
 * one card per type.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType.GUEST_TO_SIGN_IN
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP
import kotlin.sequences.sequenceOf

internal class MembershipUpsellTypeProvider() : PreviewParameterProvider<MembershipUpsellType> {
    /**
     * The constants are listed by hand, so a new type shows up in previews only after it is added
     * here; the order of the list sets the preview order.
     */
    override val values = sequenceOf(GUEST_TO_SIGN_IN, REGISTERED_GUEST_TO_SIGN_IN, REGISTERED_GUEST_TO_SIGN_UP)
}
