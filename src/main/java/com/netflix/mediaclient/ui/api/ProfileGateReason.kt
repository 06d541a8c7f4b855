package com.netflix.mediaclient.ui.api

/** Why the profile gate is shown; the profiles gate screen receives it by constant name. */
enum class ProfileGateReason {
    checkAccessProfileReselectionRequired,
    currentProfileDeletedElsewhere,
    currentProfileIncomplete,
    guest2MemberTransferRequired,
    ssoTokenSignIn,
    unknown,
}
