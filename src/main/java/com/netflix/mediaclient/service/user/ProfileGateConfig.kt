package com.netflix.mediaclient.service.user

/**
 * Whether the configuration asks for the profile gate and the profile menu (ConfigAgent.getProfileGateConfig;
 * UserAgentImpl.shouldShowProfileGateOrMenu shows one while the profile is not ready, else when either is on).
 */
class ProfileGateConfig(private val profileGateEnabled: Boolean, private val profileMenuEnabled: Boolean) {
    fun isProfileGateEnabled(): Boolean = profileGateEnabled

    fun isProfileMenuEnabled(): Boolean = profileMenuEnabled
}
