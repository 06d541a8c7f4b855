/*
 * Suspend contract that ProfilesGateViewModel calls from viewModelScope. Each result carries a
 * Status, which the caller checks before it uses profiles.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

/** What the profile gate asks of the account ([ProfilesGateRepositoryImpl]). */
interface ProfilesGateRepository {
    suspend fun getProfilesList(): ProfilesResult

    suspend fun logout(): Status

    suspend fun refreshProfiles(): Status

    /**
     * ProfilesGateViewModel passes an empty pin for profiles without a PIN lock.
     */
    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSwitchResult
}
