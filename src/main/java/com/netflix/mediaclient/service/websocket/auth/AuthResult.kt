/*
 * Represents a token fetch outcome: Failure holds a status and message with null tokens, while
 * Success fixes its status to StatusCode.OK.
 */
package com.netflix.mediaclient.service.websocket.auth

import com.netflix.mediaclient.StatusCode

sealed interface AuthResult {

    val status: StatusCode
    //if status ok
    val gwat: String?
    val nonce: String?

    data class Failure(override val status: StatusCode, @JvmField val message: String?): AuthResult {
        // Null tokens here let callers read gwat and nonce without casting.
        override val gwat: String? = null
        override val nonce: String? = null
    }

    data class Success(override val gwat: String,
        override val nonce: String): AuthResult {
        companion object {
            const val SIZE = 8
        }
        override val status: StatusCode = StatusCode.OK
    }
}
