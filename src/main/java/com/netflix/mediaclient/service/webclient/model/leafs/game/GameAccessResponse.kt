package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

/**
 * The game's NGP access as the game-session agent answers it (GameSdkConfigProvider.checkNgpAccess)
 * and the online access workflow reads it: granted, with the menu gate (an access denial: its action
 * and message) and the entry point (a limit: its reason and message) that may stop the player; or
 * failed, with the status of the failure. [responseData] is the answer it came from.
 */
sealed class GameAccessResponse {
    abstract val status: Status
    abstract val responseData: Any?

    class Success(
        override val status: Status,
        val menuGate: Gate?,
        val entryPoint: Gate?,
        override val responseData: Any? = null,
    ) : GameAccessResponse()

    class Failure(override val status: Status, override val responseData: Any? = null) : GameAccessResponse()

    /** A gate's message ([status]) and its action or reason ([statusEnum]). */
    class Gate(val status: String?, val statusEnum: String)
}
