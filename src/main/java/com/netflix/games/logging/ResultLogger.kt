package com.netflix.games.logging

/**
 * A client that logs the results of its calls to its logger ([config]) under [clientName].
 */
interface ResultLogger {
    val config: Logger
    val clientName: String
}
