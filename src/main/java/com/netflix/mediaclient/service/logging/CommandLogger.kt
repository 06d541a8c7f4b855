package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.Command

/** Logs the commands the user gives. */
object CommandLogger {
    /** A command takes no time: its session is started and ended at once. */
    fun logCommand(command: Command) {
        Logger.endSession(Logger.startSession(command))
    }
}
