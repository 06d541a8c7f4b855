package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock

/** The state of the push channel's web socket. */
enum class ConnectionStatus {
    CLOSED,
    OPENING,
    OPEN,
    AUTHENTICATED;

    /**
     * Follows one socket after another (WebSocketBridgeImpl): its state, how long it took to open,
     * who closed it and whether it is to be opened again, and the retries after failures.
     */
    class Tracker {
        private var state = CLOSED
        private var openingSince = 0L
        private var openDurationMs = 0L
        private var reconnecting = false
        private var closedByClient = false
        private var reopen = false
        private var retries = 0

        @Synchronized
        fun getState(): ConnectionStatus = state

        @Synchronized
        fun isOpenOrOpening(): Boolean = state != CLOSED

        @Synchronized
        fun onOpening(isReconnecting: Boolean) {
            state = OPENING
            reconnecting = isReconnecting
            closedByClient = false
            reopen = false
            openingSince = Clock.now()
        }

        @Synchronized
        fun onOpened() {
            state = OPEN
            openDurationMs = Clock.now() - openingSince
        }

        @Synchronized
        fun getOpenDurationMs(): Long = openDurationMs

        @Synchronized
        fun onAuthenticated() {
            state = AUTHENTICATED
        }

        /** This side closes the socket; [reopenAfterClose] opens it again once it is closed. */
        @Synchronized
        fun onClosing(markReconnecting: Boolean, reopenAfterClose: Boolean) {
            closedByClient = true
            reconnecting = markReconnecting
            reopen = reopenAfterClose
        }

        @Synchronized
        fun isClosedByClient(): Boolean = closedByClient

        @Synchronized
        fun onClosed() {
            state = CLOSED
        }

        @Synchronized
        fun shouldReopen(): Boolean = reopen

        @Synchronized
        fun wasReconnecting(): Boolean = reconnecting

        @Synchronized
        fun onFailure() {
            state = CLOSED
        }

        @Synchronized
        fun countRetry() {
            retries++
        }

        /** Whether the retries since the last reset leave room for a delayed one. */
        @Synchronized
        fun canRetry(): Boolean = retries <= MAX_RETRIES

        @Synchronized
        fun resetRetries() {
            retries = 0
        }

        private companion object {
            const val MAX_RETRIES = 3
        }
    }
}
