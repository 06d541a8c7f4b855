package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import com.netflix.mediaclient.service.user.UserType

/**
 * Wrapper class for MembershipUpsellGroup parameters.
 */
internal data class MembershipUpsellGroupParameters(
    val userType: UserType?,
    val allowUpsellToRegisteredGuest: Boolean,
    val allowSignUp: Boolean
)
