package com.netflix.mediaclient.service.logging

import android.content.Context
import com.netflix.games.internal.Clock

/**
 * The clock that stamps CL events (SdkPlatform.getCurrentTimeInMs): the SDK's clock.
 */
object LoggingClock {
    /** LoggingSetup calls it when the logger starts; the SDK's clock needs nothing from the context. */
    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun currentTimeMs(): Long = Clock.currentTimeMillis()
}
