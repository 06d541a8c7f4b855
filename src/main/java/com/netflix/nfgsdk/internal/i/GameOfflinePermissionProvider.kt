/*
 * Declares an offline-play permission component, also an EventHandler and Agent, that is
 * initialized, refreshed, cleared and queried for offline status.
 */
package com.netflix.nfgsdk.internal.i

import com.netflix.games.player.access.EventHandler
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameInfo
import kotlin.jvm.JvmName

interface GameOfflinePermissionProvider : EventHandler, Agent {
    fun refresh()

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("CompositeMetricsCollectorBuilder")
    fun offlineStatus(): String

    fun initialize()

    suspend fun fetchGame(gameId: String): GameInfo

    fun isOfflineEnabled(): Boolean
    fun hasOfflineAccess(): Boolean

    fun clear()

    companion object
}
