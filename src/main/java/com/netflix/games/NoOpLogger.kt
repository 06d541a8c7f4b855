/*
 * Logger whose methods take the message lambdas without invoking them, so no message text is ever
 * built.
 */
package com.netflix.games

import com.netflix.games.logging.Logger

/**
 * Logger that discards every message.
 */
class NoOpLogger : Logger {
    override fun debug(tag: String, message: () -> String) {
    }

    override fun info(tag: String, message: () -> String) {
    }

    override fun warn(tag: String, message: () -> String) {
    }

    override fun error(tag: String, message: () -> String) {
    }

    companion object
}
