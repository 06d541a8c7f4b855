package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Which profiles may create a game handle: those that are not kids profiles and that the server gave handle rules. */
object UserProfileHandles {
    fun canCreateHandle(profile: UserProfile): Boolean =
        !profile.isKidsProfile() && profile.getHandleConfiguration() != null
}
