/*
 * Implements MenuRepository by reading menu data from platform agents obtained through
 * NetflixPlatformProvider: suspend methods wait for an agent, while the plain Boolean methods read
 * ConfigAgent at once. Most account and profile calls go through waitForGameUserManager, which
 * caches the GameUserManager once one is found. When an agent or response is missing, methods
 * return UNKNOWN_ERROR, a fallback value or a default flag instead of failing. The instance keeps
 * three pieces of mutable state: the cached title, the cached manager and the current profile, and
 * clear resets only the profile.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.apollographql.apollo3.api.e0_2
import com.netflix.fcm.MessagingFlags as PushConsentSettings
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery as HelpUrlQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkError
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.autologin.FetchStatus
import com.netflix.nfgsdk.internal.autologin.request.MetricFetcher as AccountLiteSessionTransfer

/**
 * menuCl receives error reports from getHelpUrl as a message plus a numeric code.
 */
class MenuSettingsRepository(private val menuCl: MenuCL) : MenuRepository {

    companion object : com.netflix.mediaclient.LogTag("nf_MenuSettingsRepository") {
        const val TAG = "nf_MenuSettingsRepository"
    }

    /**
     * Set only from a non-null title, so a null lookup is retried on the next call.
     */
    private var cachedGameTitle: String? = null
    private var gameUserManager: GameUserManager? = null
    /**
     * Written by getProfilesList and reset by clear; selectProfile does not update it.
     */
    private var currentProfile: UserProfile? = null

    /**
     * Returns null when the platform property, repository, game info or id is missing, but
     * requireNotNull throws IllegalArgumentException if the repository exists without a
     * ConfigAgent.
     */
    private suspend fun getCurrentGameId(): Int? {
        return NetflixPlatformProvider.getNetflixPlatformProperty()
            ?.getAgentRepository()
            ?.let { requireNotNull(it.getAgent(ConfigAgent::class.java)) }
            ?.getGameInfo()
            ?.getGameId()
    }

    private suspend fun waitForGameUserManager(): GameUserManager? {
        // A failed wait leaves the field null, so every later call waits again until an agent is
        // found.
        if (gameUserManager == null) {
            gameUserManager = NetflixPlatformProvider
                .waitForAgent(GameUserManager::class.java)
            if (gameUserManager == null) {
                Log.error(
                    TAG,
                    "NetflixPlatformProvider waitForAgent GameUserManager failed"
                )
            }
        }
        return gameUserManager
    }

    override fun clear() {
        currentProfile = null
    }

    /**
     * Without a UserAgent the result carries FetchStatus.Unknown and a null payload; otherwise the
     * fetch runs with the ACCOUNT_LITE_SESSION_TRANSFER token scope.
     */
    override suspend fun createAutoLoginToken(): AccountLiteSessionTransfer.MetricResult {
        val userAgent =
            NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return AccountLiteSessionTransfer.MetricResult(
                FetchStatus.Unknown,
                null,
            )

        return AccountLiteSessionTransfer(userAgent, AutoLoginTokenScope.ACCOUNT_LITE_SESSION_TRANSFER).fetchMetric()
    }

    override suspend fun fetchAccountUpgradeConfig(): MenuRepository.FetchAccountUpgradeConfigResult {
        val gameUserManager = waitForGameUserManager()
        if (gameUserManager == null) {
            // Platform not ready yet, defaulting to no config
            return MenuRepository.FetchAccountUpgradeConfigResult(
                CommonStatus.UNKNOWN_ERROR,
                NGP_GameTrialStatus.NONE,
                null,
            )
        }
        // A null response maps to the same result as a missing manager: UNKNOWN_ERROR with trial
        // status NONE.
        val response = gameUserManager.getAccountUpgradeConfig()
            ?: return MenuRepository.FetchAccountUpgradeConfigResult(CommonStatus.UNKNOWN_ERROR, NGP_GameTrialStatus.NONE, null)
        // Both failure paths return before this point, so the signup state is marked only after a
        // config response arrives.
        SdkLastSignupFlowState.setSignupInit()
        return MenuRepository.FetchAccountUpgradeConfigResult(
            response.status,
            response.gameTrialStatus,
            response.config
        )
    }

    override suspend fun getCurrentGameTitle(): String? {
        // A cached title skips the whole agent lookup; the requireNotNull throws under the same
        // condition as in getCurrentGameId.
        return cachedGameTitle ?: NetflixPlatformProvider.getNetflixPlatformProperty()
            ?.getAgentRepository()
            ?.let { requireNotNull(it.getAgent(ConfigAgent::class.java)) }
            ?.getGameInfo()
            ?.getTitle()?.also {
                cachedGameTitle = it
            }
    }

    override suspend fun getEsn(): String {
        // Yields an empty string when the agent, its ESN provider or the ESN is missing.
        return NetflixPlatformProvider.waitForAgent(DeviceAuthAgent::class.java)
            ?.getEsnProvider()?.getEsn().orEmpty()
    }

    override fun getGameAppBuildVersion(context: Context): String {
        // A missing version code becomes an empty string here, while getGameAppVersion below
        // substitutes "N/A" instead.
        return com.netflix.mediaclient.util.AppPackageInfo.getVersionCode(context).orEmpty()
    }

    override fun getGameAppVersion(context: Context): String {
        return com.netflix.mediaclient.util.AppPackageInfo.getVersionName(context) ?: "N/A"
    }

    /**
     * Every failure path logs to menuCl and returns fallbackUrl: code -2 when no manager is
     * available, -9 when there is no game id, and on a response with errors either its own code or
     * -7.
     */
    override suspend fun getHelpUrl(context: Context, fallbackUrl: String): String {
        val gameUserManager = waitForGameUserManager()
        if (gameUserManager == null) {
            // Platform not ready yet
            menuCl.logErrorOccurred("Failed to initialize platform", -2)

            return fallbackUrl
        }
        val gameId = getCurrentGameId()
        if (gameId == null) {
            menuCl.logErrorOccurred("Failed getting gameId", -9)

            return fallbackUrl
        }
        val appVersion: String = com.netflix.mediaclient.util.AppPackageInfo.getVersionName(context)
        // The query carries the game id, the app version and a fixed version string, each version
        // passed through e0_2.a.
        val query = HelpUrlQuery(
            NetworkError(
                gameId,
                e0_2.a(appVersion),
                e0_2.a("1.8.1"),
        ))
        val response = gameUserManager.getGraphQLClient().execute(query)
        // Errors are only logged; the URL is still used if the response data contains one, and
        // otherwise the fallback is returned.
        if (response.hasErrors()) {
            // log the problem
            val errorCode =
                response.errorCode() ?: -7
            menuCl.logErrorOccurred("Failed fetching help url over network", errorCode)
        }

        return response.data?.growthPlayerSupportUrl?.url?.toString()
            ?: fallbackUrl
    }

    override suspend fun getLocalizedNetflixGamesLogo(): String? {
        // Returns null when the UserAgent or its GraphQL client is unavailable.
        return NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
            ?.getGraphQLClient()?.let {
                com.netflix.nfgsdk.internal.queries.MetricsKeyFetcher(it).fetchKey()
            }
    }

    override fun getMessagingOnboardingInfo(context: Context): String {
        // Produces, for example, "messaging_onboarding_enabled: true \n
        // default_push_consent_flow_disabled:false"; the second key has no space after its colon.
        return buildString {
            append("messaging_onboarding_enabled: ${PushConsentSettings.isEasyModeEnabled()}")
            append(" \n ")
            append("default_push_consent_flow_disabled:${PushConsentSettings.isAutoPushConsentDisabled()}")
        }
    }

    /**
     * A fixed string, not read from the running app or platform.
     */
    override fun getNgpUserVersion(): String = "1.8.1+37.6882f940"

    override suspend fun getProfilesList(): ProfilesResult {
        val gameUserManager = waitForGameUserManager()
        if (gameUserManager == null) {
            return ProfilesResult(
                CommonStatus.UNKNOWN_ERROR,
                emptyList(),
                null,
            )
        }
        // Null entries are dropped and a null list becomes empty, so profiles [a, null, b] are
        // returned as [a, b] alongside the manager's current profile.
        currentProfile = gameUserManager.userProfile
        return ProfilesResult(
            CommonStatus.OK,
            gameUserManager.profiles?.filterNotNull() ?: emptyList(),
            currentProfile,
        )
    }

    override fun hasPlayedGame(): Boolean {
        // Defaults to true while the agent is not available
        return NetflixPlatformProvider.getNetflixPlatformProperty()
            ?.getAgentRepository()
            ?.getAgent(ConfigAgent::class.java)
            ?.hasPlayedGame() ?: true
    }

    override fun isRegisteredGuestModeEnabled(): Boolean {
        // Defaults to true while the agent is not available
        return NetflixPlatformProvider.getNetflixPlatformProperty()
            ?.getAgentRepository()
            ?.getAgent(ConfigAgent::class.java)
            ?.isRegisteredGuestModeEnabled() ?: true
    }

    /**
     * Unlike the two checks above, a missing ConfigAgent here yields false.
     */
    override fun isSignUpEnabled(): Boolean {
        return NetflixPlatformProvider.getNetflixPlatformProperty()
            ?.getAgentRepository()
            ?.getAgent(ConfigAgent::class.java)
            ?.isSignUpEnabled() ?: false
    }

    override suspend fun logout(): Status {
        // UNKNOWN_ERROR covers both a missing manager and a null status from logout.
        return waitForGameUserManager()?.logout()
            ?: CommonStatus.UNKNOWN_ERROR
    }

    override suspend fun refreshProfiles(): Status {
        return waitForGameUserManager()?.refreshProfiles()
            ?: CommonStatus.UNKNOWN_ERROR
    }

    /**
     * The returned profile is read from the manager after the switch attempt, not from the switch
     * result. A null result still reports the manager's profile, with UNKNOWN_ERROR as its status.
     */
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSwitchResult {
        return waitForGameUserManager()?.let { agent ->
            val result = agent.selectProfile(profileGuid, pin)
            UserAgent.ProfileSwitchResult(
                result?.status ?: CommonStatus.UNKNOWN_ERROR,
                agent.userProfile,
            )
        } ?: UserAgent.ProfileSwitchResult(
            CommonStatus.UNKNOWN_ERROR,
            null,
        )
    }
}
