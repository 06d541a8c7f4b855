package com.netflix.nfgsdk.internal

import com.netflix.games.cl.ClLogger
import com.netflix.games.player.access.CheckAccessResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ClSessionSnapshot
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.config.GameSdkConfigProvider

/**
 * An access check as the online workflow (OnlineCheckAccessWorkflow) builds on it: a
 * [PlayerAccessChecker] that knows the user agent, the game session's access config, the game's id
 * (its package) and what the SDK config says of the discovery home, and logs its result once.
 */
internal abstract class CheckAccessWorkflow(
    private val context: GameAppContext,
    platform: NetflixPlatform,
    protected val userAgent: UserAgent,
    logger: ClLogger,
    clSessionSnapshot: ClSessionSnapshot,
    protected val gameSdkConfigProvider: GameSdkConfigProvider,
    debugText: String,
) : PlayerAccessChecker(context, platform, userAgent, logger, clSessionSnapshot, gameSdkConfigProvider, debugText) {
    abstract override suspend fun checkAccess(): CheckAccessResult

    /** The game whose access is checked: the app's package. */
    protected val gameId: String get() = context.getPackageName()

    /** Where the SDK config sends a player who has access: the discovery home or its profile gate. */
    protected val discoveryState: ClSessionSnapshot = clSessionSnapshot

    protected fun onCheckAccessResult(result: CheckAccessResult) = recordResult(result)
}
