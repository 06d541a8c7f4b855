/*
 * Tracks whether something is available as a three-state value that can move to AVAILABLE but
 * never leave it.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

class AvailabilityTracker {
    private var state: Availability = Availability.UNKNOWN

    fun record(flag: Boolean) {
        // AVAILABLE is sticky, so a later false flag is ignored, while NOT_AVAILABLE can still
        // change to AVAILABLE on a true flag.
        if (state == Availability.AVAILABLE) return
        state = if (flag) Availability.AVAILABLE else Availability.NOT_AVAILABLE
    }

    fun markAvailable() {
        if (state != Availability.AVAILABLE) {
            state = Availability.AVAILABLE
        }
    }

    val isUnknown: Boolean
        get() = state == Availability.UNKNOWN

    val isAvailable: Boolean
        get() = state == Availability.AVAILABLE

    /**
     * True until a false flag has been recorded without any true flag before it.
     */
    val isPossiblyAvailable: Boolean
        get() = state == Availability.UNKNOWN || state == Availability.AVAILABLE

    enum class Availability {
        UNKNOWN,
        NOT_AVAILABLE,
        AVAILABLE
    }
}
