/*
 * Suspends for delayMillis milliseconds, then runs action through MslAction.run.
 */
package com.netflix.mediaclient.service.msl

import kotlinx.coroutines.delay

suspend fun delayThenRunTask(delayMillis: Long, action: MslAction) {
    delay(delayMillis)
    MslAction.run(action)
}
