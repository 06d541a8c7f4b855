package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The platform's agent that follows the game session (NetflixPlatformFactory builds it depending on "GameSession"):
 * its start completes once the agents it depends on are ready. Nothing calls a member of it.
 */
class SessionConsumerAgent(
    clientContext: PlatformClientContext,
    dependencyNames: List<String>,
    clLogger: ClLogger
) : ServiceAgent(clientContext, dependencyNames, clLogger) {
    override fun getAgentName(): String = "SessionConsumerAgent"

    override fun initAgent() {
        onInitComplete(CommonStatus.OK)
    }
}
