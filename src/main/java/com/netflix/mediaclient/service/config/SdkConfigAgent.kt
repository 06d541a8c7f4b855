package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.games.cl.ClLogger
import com.netflix.games.social.ui.SocialConfig
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.SocialState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.user.ProfileGateConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Builds the platform's [ConfigAgent] (NetflixPlatformFactory calls it under the interface's name).
 */
fun ConfigAgent(
    clientContext: PlatformClientContext,
    dependencyNames: List<String>,
    clLogger: ClLogger,
    userAgent: UserAgent,
): ConfigAgent = SdkConfigAgent(clientContext, dependencyNames, clLogger, userAgent)

/**
 * The SDK configuration agent ("SdkConfigAgent", the name the agents that need the configuration wait
 * for) and the repository the SDK config fetch works on: it starts with the configuration kept in
 * [ConfigStore] (the defaults until one was stored); its start, a request, and each login or profile
 * change (ConfigUserListener) fetch the configuration (fetchSdkConfig), which is stored and then held. A
 * failed fetch is reported and leaves the configuration as it was; the agent starts either way. Members
 * that no file reads are derived from the configuration where one of its fields has the meaning, else off.
 */
class SdkConfigAgent(
    clientContext: PlatformClientContext,
    dependencyNames: List<String>,
    clLogger: ClLogger,
    private val userAgent: UserAgent,
) : ServiceAgent(clientContext, dependencyNames, clLogger), ConfigAgent, ConfigRepository, ConfigProvider {
    private val store = ConfigStore(getContext())
    private val config = MutableStateFlow(store.getConfig())
    private val fetched = MutableStateFlow(false)

    override fun getAgentName(): String = NAME

    override fun initAgent() {
        userAgent.addListener(ConfigUserListener(this))
        launch(Dispatchers.IO) {
            try {
                updateWith(ConfigSource.Start)
            } catch (e: Exception) {
                // The fetch reports its own failures; anything else leaves the configuration as it was.
                Log.e(TAG, e, "SDK config fetch failed; keeping the current config")
            }
            onInitComplete(CommonStatus.OK)
        }
    }

    override suspend fun updateWith(source: ConfigSource) {
        fetchSdkConfig(source)
    }

    override fun fetchSource() {
        Log.d(TAG, "Fetching the SDK config")
    }

    override fun sdkClient(): GraphQLClient = getGraphQLClient()

    override fun requestParameters(): SocialNotificationSelected = SocialNotificationSelected()

    override fun configKey(): Context = getContext()

    override fun configStore(): ConfigStore = store

    override fun setConfig(source: ConfigSource) {
        Log.d(TAG, "SDK config from ${source.sourceName()}")
        fetched.value = true
    }

    override fun clearOverride() {
        PreferenceUtils.remove(getContext(), PREFERENCE_CONFIG_OVERRIDE)
    }

    override fun deliveryFlow(): MutableSharedFlow<NgpSdkConfigQuery.NgpSdkConfig> = config

    /** Fetches the configuration again and answers the one held afterwards. */
    override suspend fun fetchConfig(): NgpSdkConfigQuery.Data {
        updateWith(ConfigSource.Request)
        return NgpSdkConfigQuery.Data(config.value)
    }

    override fun getConfigData(): NgpSdkConfigQuery.NgpSdkConfig = config.value

    override fun getSettings(): NgpSdkConfigQuery.AndroidSdkConfig =
        config.value.androidSdkConfig ?: EMPTY_SETTINGS

    override fun getQoeConfig(): NgpSdkConfigQuery.AppQoeConfig? = config.value.appQoeConfig

    override fun getPlayerGateConfig(): PlayerGateConfig? = config.value.ngpPlayerGateConfig?.let { gate ->
        PlayerGateConfig(
            gate.gateLocations.orEmpty().mapNotNull { it?.let(PlayerGateLocation::fromLocationType) },
            gate.maximumGateFailures ?: 0,
            PlayerAgeGate(gate.playerAgeGate),
        )
    }

    /** The namespaces of the entitlements the configuration enables. */
    override fun getFeatureNames(): Collection<String> = enabledFeatures().map { it.rawValue }

    private fun enabledFeatures(): List<EntitlementNamespace> =
        config.value.ngpFeatureEntitlements?.entitlements.orEmpty()
            .filter { it?.enabled == true }
            .mapNotNull { it?.namespace }

    /** Crash-report attachments: the BACKTRACE_ATTACHMENT entitlement. */
    override fun isAttachmentEnabled(): Boolean = EntitlementNamespace.BACKTRACE_ATTACHMENT in enabledFeatures()

    /** OAuth login: the OAUTH_LOGIN entitlement. */
    override fun isOAuth2LoginEnabled(): Boolean = EntitlementNamespace.OAUTH_LOGIN in enabledFeatures()

    override fun isLegacyGamerAccessTokenEnabled(): Boolean = config.value.isLegacyGamerAccessTokenSupported == true

    override fun isLegacyGamerProfileIdEnabled(): Boolean = config.value.isLegacyGamerProfileIdSupported == true

    override fun getTransferType(): TransferType =
        if (userAgent.getUserType() == UserType.MEMBER) TransferType.member else TransferType.guest

    override fun getUserData(): User = object : User {
        override fun getMembershipStatus(): MembershipStatus =
            if (userAgent.isNonMember()) MembershipStatus.NEVER_MEMBER else MembershipStatus.CURRENT_MEMBER
        override fun getProfileName(): String? = userAgent.getCurrentProfile()?.getProfileName()
        override fun getUserGuid(): String? = userAgent.getAccountGuid()
        override fun isNonMember(): Boolean = userAgent.isNonMember()
    }

    override fun observeReady(): Flow<Boolean> = fetched

    override fun isValid(): Boolean = fetched.value

    override fun hasLatestDiff(): Boolean = fetched.value

    override fun isInitialized(): Boolean = isReady()

    override suspend fun update(configUpdate: ConfigUpdate) {
        updateWith(ConfigSource.Request)
    }

    override fun getGameTrialStatus(): NGP_GameTrialStatus = NGP_GameTrialStatus.NONE

    /** The social feature flags of the configuration held now (SocialFeatureFlagsFlow's mapping; it does not suspend). */
    override fun getFeatureFlags(): SocialFeatureFlags = runBlocking { SocialFeatureFlagsFlow(flowOf(config.value)).first() }

    override fun observeFeatureFlags(): Flow<SocialFeatureFlags> = SocialFeatureFlagsFlow(config)

    override fun getSocialConfig(): SocialConfig = SocialConfig()

    override fun getDiff(): SocialState = SocialState()

    override fun observeSocialState(): Flow<SocialState> = config.map { getDiff() }

    override fun isMetricsEnabled(): Boolean = false

    override fun isMetricsCollectorEnabled(): Boolean = false

    override fun isMetricsLoggerEnabled(): Boolean = false

    override fun isMetricsLoggerDelegateEnabled(): Boolean = false

    override fun isUtilitiesEnabled(): Boolean = false

    override fun isArrayCopyEnabled(): Boolean = false

    override fun isMetricsCreationEnabled(): Boolean = false

    override fun isComparisonEnabled(): Boolean = false

    override fun isSnapshotEnabled(): Boolean = false

    override fun isDiagnosticsEnabled(): Boolean = false

    override fun isSsoDisabled(): Boolean = getSettings().isSsoDisabled == true

    override fun isSharedLogoutDisabled(): Boolean = getSettings().isSharedLogoutDisabled == true

    /** The SDK config holds no profile gate/menu switch: both off (GUESS), so the gate shows only while the profile is not ready. */
    override fun getProfileGateConfig(): ProfileGateConfig = ProfileGateConfig(false, false)

    /* The screens' questions (p8): the configuration holds no played-game, sign-up or game field, so those are off. */
    override fun hasPlayedGame(): Boolean = false

    override fun isRegisteredGuestModeEnabled(): Boolean = EntitlementNamespace.GUEST in enabledFeatures()

    override fun isSignUpEnabled(): Boolean = false

    override fun hasFatalError(): Boolean = isReady() && !fetched.value

    override fun getGameInfo(): ConfigAgent.GameInfo? = null

    private companion object {
        const val NAME = "SdkConfigAgent"
        const val TAG = "nf_config_agent"
        const val PREFERENCE_CONFIG_OVERRIDE = "override_ngpSdkConfig"
        val EMPTY_SETTINGS = NgpSdkConfigQuery.AndroidSdkConfig(null, null, null, null, null, null)
    }
}
