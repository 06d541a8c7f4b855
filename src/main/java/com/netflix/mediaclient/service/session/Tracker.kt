package com.netflix.mediaclient.service.session

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.service.websocket.MetricsEvents.Event as MetricsEvent

/**
 * Base interface for session trackers.
 */
interface Tracker {
    /**
     * Checks if the specific topic is active.
     *
     * @param topic The name of the topic.
     * @return `true` if the topic is active; `false` otherwise.
     */
    fun isActive(topic: String): Boolean

    /**
     * Gets the latest state and reset the state.
     *
     * @return The latest state of the tracker.
     */
    fun getLatestStateAndReset(): State

    /**
     * Adds a metric event to be tracked by the tracker.
     *
     * @param metric The metric event to be added.
     */
    fun addMetric(metric: MetricsEvent)

    /**
     * Enum class representing the state of a tracker.
     */
    enum class State {
        CLOSING, CLOSED, OPENING, OPEN, FAILED
    }

    /**
     * Class representing the state of a session.
     *
     * @property state The initial state of the session.
     * @property threshold The threshold value for the session.
     */

    class SessionState(
        state: State = State.CLOSED,
        private val threshold: Int = 4
    ) {
        /**
         * Only the mark*, reopen and close methods change the state, so state changes stay inside
         * this class.
         */
        var state: State = state
            private set

        private var forced = false
        private var count = 0
        private var closeCount = 0
        private var startTime: Long = Clock.now()
        private var lastTime: Long = 0

        fun resetCount() {
            this.count = 0
            // Resetting the count also restores validity.
            this.valid = true
        }

        private var valid: Boolean = true


        /**
         * Mark the session as `FAILED`.
         */
        fun markFailed() {
            this.state = State.FAILED
        }


        /**
         * Reopen the session.
         *
         * This function sets the last time to the current time and clears the forced flag.
         */
        fun reopen() {
            this.state = State.OPEN
            this.lastTime = Clock.now()
            this.forced = false
        }

        val elapsed: Long
            /**
             * Returns the elapsed time since the start of the session.
             */
            get() {
                // lastTime is set only by reopen and is zeroed by close. For example, startTime
                // 1000 and lastTime 4000 give 3000, and after close both are 0, giving 0.
                return this.lastTime - this.startTime
            }

        /**
         * Checks if the session is valid.
         *
         * @return `true` if the session is valid; otherwise, `false`.
         */
        fun isValid(): Boolean {
            return this.valid
        }

        public fun close(forced: Boolean, valid: Boolean) {
            // Closing goes to CLOSING, not CLOSED. markClosed finishes the transition and is the
            // only place that counts a close.
            this.state = State.CLOSING
            this.forced = forced
            this.valid = valid


            // Zeroing both times makes elapsed read 0 after close. closeCount is kept.
            this.count = 0
            this.startTime = 0
            this.lastTime = 0

        }


        /**
         *
         * Marks a session is in `OPENING` state.
         *
         * @param forced The flag indicating if the session opening is forced.
         */
        fun markOpening(forced: Boolean) {
            this.state = State.OPENING
            // Only markOpening restarts startTime, so elapsed after reopen spans from the opening.
            this.startTime = Clock.now()
            this.forced = forced
        }

        fun markOpen() {
            this.state = State.OPEN
        }

        fun isForced(): Boolean {
            return this.forced
        }

        fun isOpen(): Boolean {
            // OPENING counts as open. A FAILED session is neither open nor closed.
            return this.state == State.OPEN || this.state == State.OPENING
        }

        /**
         * Marks a session is in `CLOSED` state and increments the close count.
         */
        fun markClosed() {
            this.state = State.CLOSED
            this.closeCount++
        }

        /**
         * Checks if the session is in the `CLOSED` or `CLOSING` state.
         *
         * @return `true` if the session is closed or closing; otherwise, `false`.
         */
        fun isClosed(): Boolean {
            return this.state == State.CLOSED || this.state == State.CLOSING
        }

        /**
         * Checks if the session has reached its threshold.
         *
         * @return `true` if the session's count has reached or exceeded the threshold; otherwise, `false`.
         */
        fun reachedThreshold(): Boolean {
            // With the default threshold of 4, this is true after four increments. resetCount and
            // close set count back to 0.
            return this.count >= this.threshold
        }

        fun increment() {
            this.count++
        }

        override fun toString(): String {
            return "getMetric(CompositeMetrics=${this.state}, set=${this.threshold})"
        }

        /**
         * Only state and threshold take part in equality, so counters, times and flags are
         * ignored. hashCode uses the same two fields to stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionState) return false
            if (this.state != other.state) return false
            if (this.threshold != other.threshold) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.state.hashCode()
            result = 31 * result + this.threshold.hashCode()
            return result
        }
    }
}
