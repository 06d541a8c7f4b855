/*
 * Implements ClLogger by forwarding each call unchanged to the static Logger or ExceptionLogger
 * and returning their results as they are. It holds no state, so any instance behaves the same.
 */
package com.netflix.games.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.mediaclient.service.logging.ExceptionLogger

class DefaultClLogger : ClLogger {
    override fun startSession(session: Session): Long? = Logger.startSession(session)

    override fun endSession(ended: SessionEnded): Boolean = Logger.endSession(ended)

    override fun logEvent(event: DiscreteEvent) {
        Logger.logEvent(event)
    }

    override fun logError(e: Throwable) {
        ExceptionLogger.log(e)
    }
}
