/*
 * Base class for player access checks that reports each check to the CL logger as a start event,
 * an optional error event and an end event. Building a subclass logs the start event and fixes the
 * start time. Subclasses implement checkAccess and pass its result to recordResult, whose events
 * carry the time elapsed since construction. The protected getters expose the constructor inputs
 * to subclasses.
 */
package com.netflix.nfgsdk.internal

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.player.access.PlayerAccessResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot
import com.netflix.nfgsdk.internal.metrics.build

internal abstract class PlayerAccessChecker(
    private val gameAppContext: GameAppContext,
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val logger: ClLogger,
    private val snapshot: UserSnapshot,
    private val metricsInfo: com.netflix.nfgsdk.internal.metrics.MetricsInfoBuilder,
    private val eventName: String,
) {
    /**
     * Track time for CL events.
     */
    private val startTime = com.netflix.games.internal.Clock.now()

    /**
     * Checks player access. Implemented by subclasses.
     */
    abstract suspend fun checkAccess(): PlayerAccessResult

    /**
     * Returns UserAgent.
     */
    protected fun agent() = userAgent

    /**
     * Returns UserSnapshot.
     */
    protected fun snapshotInfo() = snapshot

    /**
     * Returns MetricsInfo.
     */
    protected fun metricsInfo() = metricsInfo

    /**
     * Returns EventName.
     */
    protected fun eventNameOf() = eventName

    /**
     * Sends result to CL.
     */
    protected fun recordResult(metric: PlayerAccessResult) {
        // A failed outcome first adds an auth error event whose details hold the error code's name
        // and its numeric value as a string; elapsed time is now minus startTime, so a start of
        // 1000 and a now of 1250 gives 250.
        if (metric.outcome().isFailure()) {
            logger.logEvent(
                PlayerAccessCheckError(
                    1L,
                    com.netflix.games.internal.Clock.now() - startTime,
                    null,
                    eventName,
                    ErrorType.auth,
                    ErrorDetails(
                        metric.outcome().errorCode().name,
                        metric.outcome().errorCode().value().toString(),
                        false,
                        null,
                        null
                    ),
                    metricsInfo.build(),
                    null
                ),
            )
        }

        // The end event is logged for every result; its success flag is true only for
        // PLAYER_ACCESS_OK status, whatever the outcome says.
        logger.logEvent(
            PlayerAccessCheckEnd(
                metric.status() == com.netflix.games.player.access.PlayerAccessStatus.PLAYER_ACCESS_OK,
                metric.billableAccess(),
                metric.gameEntitled(),
                1L,
                metric.outcome().errorCode().value().toString(),
                metric.outcome().errorCode().name,
                com.netflix.games.internal.Clock.now() - startTime,
                eventName,
                metricsInfo.build(),
                null,
            ),
        )
    }

    /**
     * Runs after startTime is set, because Kotlin runs initializers and init blocks in declaration
     * order, so the start event comes before any recordResult call.
     */
    init {
        logger.logEvent(
            PlayerAccessCheck(
                eventName,
                metricsInfo.build(),
                null
            ),
        )
    }
}
