/*
 * Serves as the combineTransform step: packs the latest token, permission and login values into
 * one Triple and emits exactly one Triple for each combination it receives.
 */
package com.netflix.fcm

import kotlinx.coroutines.flow.FlowCollector

internal class CredentialsCombiner : suspend (FlowCollector<Triple<String?, Boolean, Boolean>>, String?, Boolean, Boolean) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Triple<String?, Boolean, Boolean>>,
        token: String?,
        permission: Boolean,
        loggedIn: Boolean,
    ) {
        collector.emit(Triple(token, permission, loggedIn))
    }
}
