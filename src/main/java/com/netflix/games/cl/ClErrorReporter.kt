/*
 * Turns error reports into ErrorOccurred events and logs them through the injected ClLogger. All
 * three public methods funnel into send, which puts the link into a one-element array inside
 * ErrorDetails and stamps the event with the current game play session id.
 */
package com.netflix.games.cl

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

class ClErrorReporter(private val logger: ClLogger) {

    fun report(type: ErrorType, link: String, status: Status, isInternal: Boolean) {
        // The numeric status code is sent as the message, and the code's name as the metric name.
        send(type, link, "${status.statusCode.value}", status.statusCode.name, isInternal)
    }

    /**
     * A null status message becomes an empty link, and the report is always marked internal.
     */
    fun reportStatus(type: ErrorType, status: Status) =
        report(type, status.message ?: "", status, true)

    fun reportMessage(type: ErrorType, link: String, message: String) =
        send(type, link, message, message, true)

    private fun send(
        type: ErrorType,
        link: String,
        message: String,
        metricName: String,
        isInternal: Boolean
    ) {
        logger.logEvent(
            ErrorOccurred(
                null,
                null,
                type,
                ErrorDetails(
                    metricName,
                    message,
                    isInternal,
                    null,
                    arrayOf(link),
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
                null,
            )
        )
    }
}
