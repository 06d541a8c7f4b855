/*
 * One suspend profile switch with a PIN. ProfilePinViewModel checks the result's status, then its
 * profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.service.user.UserAgent

/** Selects a PIN-locked profile ([ProfilePinRepository]). */
interface IProfilePinRepository {
    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSwitchResult
}
