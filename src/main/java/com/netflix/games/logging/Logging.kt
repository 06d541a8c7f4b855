package com.netflix.games.logging

/**
 * A client that writes its debug messages to [logger] under its [tag].
 */
interface Logging {
    val logger: Logger
    val tag: String

    fun log(message: String) = logger.debug(tag) { message }

    /** Writes the outcome's error when it failed (the form the notifications client calls). */
    fun logFailure(result: com.netflix.games.Outcome<*, *>) {
        if (result is com.netflix.games.Outcome.Failure<*>) logger.debug(tag) { "failure: ${result.error}" }
    }
}
