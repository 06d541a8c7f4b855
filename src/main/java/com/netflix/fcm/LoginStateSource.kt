/*
 * Used as an onStart block: emits the user agent's current login state before any login-change
 * emission arrives.
 */
package com.netflix.fcm

import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateSource(
    private val agent: UserAgent
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Boolean>
    ) {
        collector.emit(agent.isUserLoggedIn())
    }
}
