package com.netflix.nfgsdk.internal.session

import com.netflix.mediaclient.service.Agent

/**
 * The agent that holds the current game-play session (NetflixPlatformProvider reads its id for the
 * SDK's requests and events).
 */
interface GamePlaySessionAgent : Agent {
    fun getGamePlaySessionId(): String?
}
