package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

/** Which membership upsell the discovery home offers: a guest to sign in, a registered guest to sign in or to sign up. */
enum class MembershipUpsellType {
    GUEST_TO_SIGN_IN,
    REGISTERED_GUEST_TO_SIGN_IN,
    REGISTERED_GUEST_TO_SIGN_UP,
}
