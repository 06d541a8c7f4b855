/*
 * Suspends until the shared access result leaves NOT_READY, re-running checkAccess every 100 ms
 * and storing each result into the Ref, so the caller reads the final state afterward.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.Log
import com.netflix.games.internal.Clock
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

private const val ACCESS_CHECK_TIMESLICE = 100L

// Polls the access check until its state leaves NOT_READY.
internal suspend fun AccessServiceImpl.awaitAccessCheck(access: Ref.ObjectRef<AccessResult>): Int {
    Log.d("nf_AccessServiceImpl", "RequestPlayerAccess: waiting for check access result")
    val startTime = Clock.currentTimeMillis()
    // If the state is already past NOT_READY on entry, no delay or recheck happens.
    while (access.element.state == AccessState.NOT_READY) {
        delay(ACCESS_CHECK_TIMESLICE)
        access.element = checkAccess()
    }
    return Log.d("nf_AccessServiceImpl", "RequestPlayerAccess: Done waiting for check access result [state: ${access.element.state}] after ${Clock.currentTimeMillis() - startTime} ms ")
}
