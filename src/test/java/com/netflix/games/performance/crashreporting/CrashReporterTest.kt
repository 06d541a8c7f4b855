/*
 * Works with the process-wide crash reporter from MetricsHolder and with the API that
 * CrashReporterFactory builds on top of it. The reporter is initialized with a visibility observer
 * the test drives by hand and a proxy ConfigAgent. A config listener collects every config the
 * reporter announces. The test then fires background and foreground and sets a player id,
 * comparing the collected configs step by step.
 */
package com.netflix.games.performance.crashreporting

import android.app.Activity
import android.app.Application
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.AppHolder
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.AppVisibilityObserver
import com.netflix.mediaclient.service.config.ConfigAgent
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Below the wrapper: the API that CrashReporterFactory builds reports a handled exception to the
 * process's one reporter and to the CL logger; the reporter's configuration follows the app's
 * visibility and the player id, and each change reaches its listener.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Keeps the foreground listeners it is given so the test can call onBackground and
     * onForeground itself. It always reports the app as in the foreground with no activity.
     */
    private class Visibility : AppVisibilityObserver {
        val listeners = ArrayList<AppVisibilityObserver.ForegroundListener>()
        override fun addActivityAvailabilityListener(listener: AppVisibilityObserver.ActivityAvailabilityListener) {}
        override fun addForegroundListener(listener: AppVisibilityObserver.ForegroundListener) { listeners += listener }
        override fun getActivity(): Activity? = null
        override fun isInBackground() = false
        override fun isInForeground() = true
        override fun removeActivityAvailabilityListener(listener: AppVisibilityObserver.ActivityAvailabilityListener) {}
        override fun removeForegroundListener(listener: AppVisibilityObserver.ForegroundListener) { listeners -= listener }
    }

    /** A ConfigAgent that allows attachments; no other member is asked. */
    private val configAgent = Proxy.newProxyInstance(ConfigAgent::class.java.classLoader, arrayOf(ConfigAgent::class.java)) { _, method, _ ->
        if (method.name == "isAttachmentEnabled") true else throw UnsupportedOperationException(method.name)
    } as ConfigAgent

    @Test
    fun handledExceptionsReachTheLoggerAndTheConfigFollowsVisibilityAndPlayer() {
        // AppHolder is passed to the factory below, so it must hold the application first.
        AppHolder.initialize(app)
        val errors = ArrayList<Throwable>()
        // A CL logger that keeps only the errors passed to logError and ignores sessions and
        // events.
        val clLogger = object : ClLogger {
            override fun startSession(session: Session): Long? = null
            override fun endSession(ended: SessionEnded) = false
            override fun logEvent(event: DiscreteEvent) {}
            override fun logError(e: Throwable) { errors += e }
        }
        val reporter = MetricsHolder.crashReporter
        // Two reads give the same object, because there is one reporter per process.
        assertSame(reporter, MetricsHolder.crashReporter)
        val visibility = Visibility()
        // Initialization registers exactly one foreground listener on the observer, which the
        // single() calls below rely on.
        reporter.initialize(app, "project-key", visibility, configAgent)
        val changes = ArrayList<CrashReporterConfig>()
        reporter.registerConfigChangeListener(object : ConfigChangeListener {
            override fun onConfigChanged(config: CrashReporterConfig) { changes += config }
        })

        // Built with the same config agent. A handled exception must reach the logger, and the
        // symbolication id must equal the reporter's.
        val api = CrashReporterFactory.createCrashReporter(clLogger, configAgent, AppHolder)
        val failure = IllegalStateException("save failed")
        api.logHandledException(failure)
        assertEquals(listOf<Throwable>(failure), errors)
        assertEquals(reporter.getSymbolicationId(), api.getSymbolicationId())

        // The first config takes its project id from initialize, the application id from the
        // package name, the foreground state from the observer and the attachment flag from the
        // config agent.
        val start = reporter.getCrashReporterConfig(app)
        assertEquals("project-key", start.projectId)
        assertEquals(app.packageName, start.applicationId)
        assertTrue(start.applicationIsInForeground)
        assertTrue(start.isAttachmentEnabled)

        // Each step announces one config: background gives (false, null), the player id gives
        // (false, player-1) and foreground gives (true, player-1), so the player id survives the
        // return to the foreground.
        visibility.listeners.single().onBackground(visibility)
        reporter.updatePlayerId("player-1")
        visibility.listeners.single().onForeground(visibility)
        assertEquals(listOf(false, false, true), changes.map { it.applicationIsInForeground })
        assertEquals(listOf(null, "player-1", "player-1"), changes.map { it.playerId })
        assertFalse(reporter.getCrashReporterConfig(app).playerId.isNullOrEmpty())
    }
}
