/*
 * Measures play time for a game session and reports start, heartbeat and stop events. Each event
 * is sent to the logger as a priority event on the lifecycle path and also recorded in
 * GameSessionEvents. startTime marks the beginning of the running interval, with 0 meaning
 * stopped, and accumulated holds time from earlier intervals of the same session id. startSession
 * opens an interval, stopSession folds it into accumulated, and resetSession clears both.
 */
package com.netflix.nfgsdk.internal.telemetry

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.TimeUtils
import com.netflix.nfgsdk.internal.telemetry.events.GameSessionEvents

/**
 *
 * Handles event flow for telemetry collection from the client SDK.
 */
class GameplayTracker(
    private val context: Context
) {
    private val tag = "nf_game_play"
    private val eventPath = "games/lifecycleevents"
    private val session: GameSession = GameSession(context)
    private val events: GameSessionEvents = GameSessionEvents(context)

    private var startTime: Long = 0L
    private var accumulated: Long = 0L

    internal fun sendHeartbeat() {

        // Example: accumulated 4000 and an interval started 1500 TimeUtils units ago give a
        // duration of 5500, while a stopped tracker counts only accumulated.
        val period = if (startTime > 0) TimeUtils.now() - startTime else 0L
        val duration = accumulated + period

        val sessionId = session.sessionId()

        // Nothing is sent with zero duration or without a session id.
        if (duration > 0 && sessionId != null) {
            GameHeartbeat(duration, sessionId, null).also {
                Logger.logPriorityEvent(it, eventPath)
                events.logHeartbeat(it)
                Log.d(tag, "heartbeat - sessionId: $sessionId, duration: $duration")
            }
        } else {
            Log.d(tag, "heartbeat - skip - sessionId: $sessionId, duration: $duration")
        }
    }

    internal fun startSession() {

        events.reset()
        val previousSessionId = session.sessionId()
        session.refresh()
        startTime = TimeUtils.now()

        val newSessionId = session.sessionId()

        // If refresh kept the same id, accumulated survives, so the duration keeps growing across
        // start/stop pairs, while a new id starts from zero.
        val sessionReused = StringUtils.safeEquals(previousSessionId, newSessionId)

        if (!sessionReused)
            accumulated = 0L

        GameplayStart(newSessionId, null).also {
            Logger.logPriorityEvent(it, eventPath)
            events.logStart(it)
        }

        Log.d(tag, "start - sessionId: $newSessionId, duration: ${accumulated.plus(if (startTime > 0) TimeUtils.now() - startTime else 0L)}")
    }

    internal fun stopSession() {

        // The id is read before clear so the stop event still carries it.
        val sessionId = session.sessionId()
        Log.d(tag, "stop -  sessionId: $sessionId, duration: ${accumulated.plus(if (startTime > 0) TimeUtils.now() - startTime else 0L)}")
        session.clear()
        val deltaTime = if (startTime > 0) TimeUtils.now() - startTime else 0L
        val duration = accumulated.plus(deltaTime)

        GameplayStop(duration, sessionId, null).also {
            Logger.logPriorityEvent(it, eventPath)
            events.logStop(it)
        }

        // The clock is read again here, so the amount added can slightly exceed the duration just
        // reported.
        accumulated += if (startTime > 0) TimeUtils.now() - startTime else 0L
        startTime = 0
    }

    internal fun sessionId() = session.sessionId()

    internal fun resetSession(reference: String?) {
        Log.d(tag, "resetting session: $reference")
        startTime = 0L
        accumulated = 0L
        session.reset()
    }
}
