package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The platform's agent for the user's game session (NetflixPlatformFactory builds it with the user agent and the
 * config agent, depending on "GameSession"): its start completes once the agents it depends on are ready. Nothing
 * calls a member of it.
 */
class UserSessionAgent(
    clientContext: PlatformClientContext,
    dependencyNames: List<String>,
    clLogger: ClLogger,
    private val userAgent: UserAgent,
    private val configAgent: ConfigAgent
) : ServiceAgent(clientContext, dependencyNames, clLogger) {
    override fun getAgentName(): String = "UserSessionAgent"

    override fun initAgent() {
        onInitComplete(CommonStatus.OK)
    }
}
