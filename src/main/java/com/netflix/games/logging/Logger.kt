package com.netflix.games.logging

/**
 * Logging sink of the SDK clients. The message is built only when the sink uses it.
 */
interface Logger {
    fun debug(tag: String, message: () -> String)

    fun info(tag: String, message: () -> String)

    fun warn(tag: String, message: () -> String)

    fun error(tag: String, message: () -> String)
}
