/*
 * Adapts UserAgent listener callbacks into a Flow; each collector registers its own listener,
 * which is removed when collection ends.
 */
package com.netflix.mediaclient.service.user

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Returns a Flow that emits true on login and false on logout.
 */
fun loginStateFlow(
    userAgent: UserAgent,
): Flow<Boolean> =
    callbackFlow {
        val listener = object : UserAgentListener() {
            override fun onLogin() {
                // trySend does not suspend; if the channel cannot take the value, it is dropped.
                trySend(true)
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                trySend(false)
            }
        }
        userAgent.addListener(listener)
        awaitClose {  userAgent.removeListener(listener) }
    }
