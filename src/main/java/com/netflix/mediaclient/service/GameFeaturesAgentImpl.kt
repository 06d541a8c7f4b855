package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.discovery.uiInfra.impl.DiscoveryUiAgentImpl
import com.netflix.games.metrics.AppMetricSource
import com.netflix.games.network.AndroidNetworkState
import com.netflix.games.progression.achievements.AchievementComponent
import com.netflix.games.progression.achievements.AchievementUiAgentImpl
import com.netflix.games.social.ui.Insets
import com.netflix.games.social.ui.RenderMode
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.core.SocialFeatureConfig
import com.netflix.games.social.ui.d.SocialManagerImpl
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.config.SocialDeliveryFlow
import com.netflix.mediaclient.service.config.SocialEnabledFlow
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgentImpl
import com.netflix.nfgsdk.internal.tracking.MetricsContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The platform's "GameFeaturesAgent" (NetflixPlatformFactory builds it after the user agent, on which it
 * depends): each feature is created once with the agent, and handed the user agent when that is ready.
 */
class GameFeaturesAgentImpl(
    clientContext: PlatformClientContext,
    dependencyNames: List<String>,
    clLogger: ClLogger,
    private val userAgent: UserAgent,
) : ServiceAgent(clientContext, dependencyNames, clLogger), GameFeaturesAgent {
    private val autoHandleAgent = AutoHandleAgentImpl(getContext())

    private val achievementUiAgent = AchievementUiAgentImpl(getContext(), AppMetricSource(getContext()))

    private val achievementComponent =
        AchievementComponent(achievementUiAgent.achievementsDb, achievementUiAgent.achievementsCache, achievementUiAgent)

    private val discoveryUiAgent = DiscoveryUiAgentImpl()

    private val socialData = SocialManagerImpl.create(getContext(), AndroidNetworkState(getContext()))

    /** The social features as the SDK configuration that the platform's config agent holds has them. */
    private val socialFeatureConfig = object : SocialFeatureConfig {
        private fun config() = configAgent()?.getConfigData()

        override fun isEnabled(): Boolean =
            config()?.let { runBlocking { SocialEnabledFlow(flowOf(it)).first() } } ?: false

        override fun getSocialFeatureFlags(): SocialFeatureFlags =
            configAgent()?.getFeatureFlags() ?: SocialFeatureFlags()

        override fun getSocialUiExperience(): RenderMode? =
            config()?.let { runBlocking { SocialDeliveryFlow(flowOf(it)).first() } }
    }

    /** The config agent the platform holds (built after this agent, so looked up when it is needed). */
    private fun configAgent() = getHost().getAgent(ConfigAgent::class.java)

    override fun getAgentName(): String = "GameFeaturesAgent"

    override fun initAgent() {
        discoveryUiAgent.setUserAgent(userAgent)
        achievementUiAgent.doInit(userAgent)
        // The social agent reads the game from the config agent the host holds, with the social config above.
        configAgent()?.let { config ->
            socialData.doInit(
                "onInit",
                userAgent,
                userAgent.isUserLoggedIn(),
                socialFeatureConfig.getSocialUiExperience() ?: RenderMode.NONE,
                config,
                socialFeatureConfig.getSocialFeatureFlags(),
                Insets(),
            )
        }
        launch {
            autoHandleAgent.initialize(userAgent, MetricsContext { NetflixPlatformProvider.getGamePlaySessionId() })
            onInitComplete(CommonStatus.OK)
        }
    }

    override fun getAutoHandleAgent(): AutoHandleAgent = autoHandleAgent

    override fun getSocialFeatureConfig() = socialFeatureConfig

    override fun socialDataSource() = socialData

    override fun getDiscoveryUiAgent(): DiscoveryUiAgent = discoveryUiAgent

    override fun getAchievementComponent() = achievementComponent
}
