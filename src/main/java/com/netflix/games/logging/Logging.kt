package com.netflix.games.logging

/**
 * A client that writes its debug messages to [logger] under its [tag].
 */
interface Logging {
    val logger: Logger
    val tag: String

    fun log(message: String) = logger.debug(tag) { message }
}
