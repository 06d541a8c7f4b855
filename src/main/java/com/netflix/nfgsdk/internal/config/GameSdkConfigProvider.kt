package com.netflix.nfgsdk.internal.config

import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.nfgsdk.internal.session.SessionAgent

/**
 * The game-session agent as the access check asks it about the game: whether the player must be
 * logged out, the game's NGP access for the player, and whether the game may be played offline.
 * The access service asks the platform for it (getAgent); no class of the build implements it.
 */
interface GameSdkConfigProvider : SessionAgent {
    fun isForceLogoutRequired(): Boolean

    suspend fun checkNgpAccess(gameId: String): GameAccessResponse

    fun isOfflineAccessAllowed(): Boolean
}
