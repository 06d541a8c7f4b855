package com.netflix.games.cl

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

/**
 * Each method forwards to one static logger; DefaultClLogger is the implementation that does so.
 */
interface ClLogger {
    /**
     * pass through to com.netflix.cl.Logger.startSession
     */
    fun startSession(session: Session): Long?

    /**
     * pass through to com.netflix.cl.Logger.endSession
     */
    fun endSession(ended: SessionEnded): Boolean

    /**
     * pass through to com.netflix.cl.Logger.logEvent
     */
    fun logEvent(event: DiscreteEvent)

    /**
     * pass through to com.netflix.mediaclient.service.logging.ExceptionLogger.log(throwable)
     */
    fun logError(e: Throwable)
}
