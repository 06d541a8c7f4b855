package com.netflix.mediaclient.service.msl

/**
 * An action that the MSL layer runs later (delayThenRun, delayThenRunTask).
 */
fun interface MslAction {
    fun run()

    companion object {
        /** Runs the action on the caller's thread. */
        fun run(action: MslAction) = action.run()
    }
}
