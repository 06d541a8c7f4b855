/*
 * Suspends for delayMillis, widened from Int to Long, then runs action through MslAction.run.
 */
package com.netflix.mediaclient.service.msl

import kotlinx.coroutines.delay

suspend fun delayThenRun(delayMillis: Int, action: MslAction) {
    delay(delayMillis.toLong())
    MslAction.run(action)
}
