/*
 * Records a crash or low-memory termination as a JSON GameTermination in TerminationStore.
 * Construction registers the instance for component callbacks and app-state changes. onForeground
 * and onBackground keep inBackground current, and saveCrash copies that flag into both the
 * termination and its ErrorDetails. Uncaught exceptions and onLowMemory both go through saveCrash,
 * which picks the termination type from the reason.
 */
package com.netflix.mediaclient.service.logging.error

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.GameTermination
import com.netflix.cl.model.game.TerminationType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateMonitor
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.TerminationStore
import com.netflix.mediaclient.util.GameInfo
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.termination.TerminationReason

class CrashHandler(
    private val context: Context,
    activity: AppStateMonitor,
) : UncaughtExceptionListener, AppStateMonitor.Listener, ComponentCallbacks {
    /**
     * Starts false, so a termination recorded before any onBackground callback is marked as
     * foreground.
     */
    private var inBackground = false

    /**
     * Without these registrations onLowMemory, onForeground and onBackground would never be
     * called.
     */
    init {
        context.registerComponentCallbacks(this)
        activity.addListener(this)
    }

    override fun onUncaughtException(thread: Thread, e: Throwable, handler: Thread.UncaughtExceptionHandler) {
        Log.d(TAG, "Saving uncaughtException...")
        saveCrash(e, TerminationReason.unhandledException)
        // The given handler runs only after saveCrash returns, so the record is written before it.
        handler.uncaughtException(thread, e)
    }

    private fun saveCrash(throwable: Throwable, reason: TerminationReason) {
        Log.d(TAG, "Saving uncaughtException...")
        // Only lowMemory maps to oom; unhandledException and every other reason map to crash.
        val type = if (reason == TerminationReason.lowMemory) {
            TerminationType.oom
        } else {
            TerminationType.crash
        }

        val termination = GameTermination(
            GameInfo.getGameId(),
            type,
            inBackground,
            null,
            ErrorDetails(
                throwable.message,
                reason.name,
                inBackground,
                Log.getStackTrace(throwable),
                null,
            ),
            NetflixPlatformProvider.getGamePlaySessionId(),
            null,
        )
        // Any Throwable from serializing or saving is caught and logged, so a failed save does not
        // throw out of the uncaught-exception path.
        try {
            TerminationStore.save(context, GsonProvider.getGson().toJson(termination))
        } catch (e: Throwable) {
            Log.logException(TAG, "Failed to save to preferences!", e)
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
        // The exception is created only to carry a message and stack trace into ErrorDetails; it
        // is not thrown.
        val e = LowMemoryException()
        Log.d(TAG, "Saving LowMemoryException...")
        saveCrash(e, TerminationReason.lowMemory)
    }

    override fun onForeground(activity: AppStateMonitor) {
        inBackground = false
    }

    override fun onBackground(activity: AppStateMonitor) {
        inBackground = true
    }

    companion object {
        private const val TAG = "threadException"
    }
}
