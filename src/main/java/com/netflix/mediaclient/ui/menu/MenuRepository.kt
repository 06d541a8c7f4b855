/*
 * Declares the menu's view of the SDK as one interface: profiles and switching, logout, the
 * account upgrade and auto-login token, and the values shown in the menu's about and help lines.
 * The suspend members must be called from a coroutine; the others are plain calls.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.nfgsdk.internal.autologin.request.MetricFetcher
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

/** What the menu asks of the SDK (MenuSettingsRepository). */
interface MenuRepository {
    /** The account upgrade offer and the trial status it was fetched under. */
    data class FetchAccountUpgradeConfigResult(
        val status: Status,
        val gameTrialStatus: NGP_GameTrialStatus,
        val config: NgpAccountUpgradeMutation.Data?,
    )

    fun clear()

    suspend fun createAutoLoginToken(): MetricFetcher.MetricResult

    suspend fun fetchAccountUpgradeConfig(): FetchAccountUpgradeConfigResult

    suspend fun getCurrentGameTitle(): String?

    suspend fun getEsn(): String

    fun getGameAppBuildVersion(context: Context): String

    fun getGameAppVersion(context: Context): String

    /**
     * The default is fixed on the interface, so every caller through MenuRepository that omits
     * fallbackUrl gets HELP_URL; overrides cannot change it.
     */
    suspend fun getHelpUrl(context: Context, fallbackUrl: String = HELP_URL): String

    suspend fun getLocalizedNetflixGamesLogo(): String?

    fun getMessagingOnboardingInfo(context: Context): String

    fun getNgpUserVersion(): String

    suspend fun getProfilesList(): ProfilesResult

    fun hasPlayedGame(): Boolean

    fun isRegisteredGuestModeEnabled(): Boolean

    fun isSignUpEnabled(): Boolean

    suspend fun logout(): Status

    suspend fun refreshProfiles(): Status

    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSwitchResult

    /**
     * Kept in the companion so the default argument of getHelpUrl can name it.
     */
    companion object {
        /** The help centre, opened when the game's own help page cannot be fetched. */
        const val HELP_URL = "https://help.service.example"
    }
}
