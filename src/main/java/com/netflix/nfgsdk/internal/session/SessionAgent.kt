package com.netflix.nfgsdk.internal.session

import com.netflix.games.player.access.EventHandler
import com.netflix.mediaclient.service.Agent

/**
 * The platform's game-session agent ("GameSession", the agent that NetflixPlatformFactory builds
 * through its reflected constructor): it holds the session id that the SDK's events carry, follows
 * the app's foreground and background, and hears the player events (PlayerEventManager registers
 * it as one of its handlers).
 */
interface SessionAgent : Agent, EventHandler {
    fun getSessionId(): String?

    fun onForeground()

    fun onBackground()
}
