package com.netflix.nfgsdk.internal

import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.GameMetrics
import com.netflix.games.player.access.AccessState
import com.netflix.games.player.access.AccessStatus
import com.netflix.games.player.access.PlayerAccessResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot
import com.netflix.nfgsdk.internal.metrics.MetricsInfoBuilder

/*
 * The access checks as the access service runs them: a factory builds one check per request, which
 * it executes; the check's result is read for its logging events.
 */

/** Builds one access check (PlayerAccessCheckFactory). */
internal interface AccessCheckerFactory {
    fun create(
        context: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        logger: ClLogger,
        snapshot: UserSnapshot,
        metricsInfo: MetricsInfoBuilder,
        eventName: String,
        metrics: GameMetrics,
    ): PlayerAccessChecker
}

/** The factory under the names the access service uses. */
internal typealias CheckAccessFactory = AccessCheckerFactory
internal typealias DefaultCheckAccessFactory = PlayerAccessCheckFactory

/** Runs the check. */
internal suspend fun PlayerAccessChecker.execute(): PlayerAccessResult = checkAccess()

/**
 * The access service's validator of the game's access; it holds the app context and the platform
 * for the checks that ask it.
 */
internal class AccessValidator(private val appContext: GameAppContext, private val platform: NetflixPlatform)

/* The check's result as its logging events read it: its outcome (the status), and the access state. */
internal fun PlayerAccessResult.outcome(): Status = status
internal fun Status.isFailure(): Boolean = isError()
internal fun Status.errorCode(): StatusCode = getStatusCode()
internal fun StatusCode.value(): Int = getValue()
internal fun PlayerAccessResult.status(): AccessStatus = AccessStatus.valueOf(validity.name)

/* The check end event's request id (the check's trace id) and success (its status succeeded). */
internal fun PlayerAccessResult.billableAccess(): String? = traceId
internal fun PlayerAccessResult.gameEntitled(): Boolean = status.isSuccess()
