/*
 * Supplies four sets of MembershipUpsellGroup inputs for Compose previews, one preview per set,
 * covering the guest and non-guest branches.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import com.netflix.mediaclient.service.user.UserType

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

private class MembershipUpsellGroupParametersWrapperProvider : PreviewParameterProvider<MembershipUpsellGroupParameters> {
    /**
     * The two GUEST entries differ only in allowUpsellToRegisteredGuest, which decides whether the
     * register upsell appears. The REGISTERED_GUEST entry turns on allowSignUp, the flag that
     * picks the sign-up variant. The MEMBER entry turns off both flags.
     */
    override val values: Sequence<MembershipUpsellGroupParameters> = sequenceOf(
        MembershipUpsellGroupParameters(
            userType = UserType.GUEST,
            allowUpsellToRegisteredGuest = true,
            allowSignUp = false
        ),
        MembershipUpsellGroupParameters(
            userType = UserType.GUEST,
            allowUpsellToRegisteredGuest = false,
            allowSignUp = false
        ),
        MembershipUpsellGroupParameters(
            userType = UserType.REGISTERED_GUEST,
            allowUpsellToRegisteredGuest = true,
            allowSignUp = true
        ),
        MembershipUpsellGroupParameters(
            userType = UserType.MEMBER,
            allowUpsellToRegisteredGuest = false,
            allowSignUp = false
        )
    )
}
