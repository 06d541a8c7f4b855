package com.netflix.cl

import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed

/**
 * Ends the open action session of a type, found by its type name (e.g. "Navigate").
 */
object ExtLogger {
    fun endExclusiveAction(type: String): Boolean =
        Logger.findSession(type)?.let { Logger.endSession(SessionEnded(it)) } ?: false

    fun cancelExclusiveAction(type: String): Boolean =
        Logger.findSession(type)?.let { Logger.endSession(SessionCanceled(it)) } ?: false

    fun failedExclusiveAction(type: String, reason: String?): Boolean =
        Logger.findSession(type)?.let { Logger.endSession(ActionFailed(it, reason)) } ?: false
}
