/*
 * Terminal collector for the combined messaging state: each Triple is logged, then passed to the
 * MessagingStateListener as token, permission and login state, in that argument order.
 */
package com.netflix.fcm

import com.netflix.games.messaging.push.MessagingStateListener
import com.netflix.mediaclient.Log
import kotlinx.coroutines.flow.FlowCollector

internal class CredentialsLogger(
    private val messagingUserAgent: MessagingStateListener,
) : FlowCollector<Triple<String?, Boolean, Boolean>> {
    override suspend fun emit(value: Triple<String?, Boolean, Boolean>) {
        Log.d(kTag, "Token=${value.first}, permission=${value.second}, isLoggedIn=${value.third}")
        messagingUserAgent.onStateChanged(value.first, value.second, value.third)
    }
}
