package com.netflix.mediaclient.service.provider

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.websocket.WebSocketAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Builds the platform's web socket agent ("WebsocketAgent", the agent that NetflixPlatformFactory's NRTS agent depends
 * on and that NrtsWebSocketImpl looks up in the host).
 */
object AgentProvider {
    @JvmStatic
    fun create(clientContext: PlatformClientContext, dependencyNames: List<String>, clLogger: ClLogger): Agent =
        WebSocketAgent(clientContext, dependencyNames, clLogger)
}
