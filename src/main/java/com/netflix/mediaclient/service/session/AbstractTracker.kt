/*
 * Provides a service agent base that holds at most one session at a time and reports metrics
 * through one reporter. The session is built in startSession from other host agents; until then
 * isActive is false and getLatestStateAndReset gives CLOSED.
 */
package com.netflix.mediaclient.service.session

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.HandlerUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.service.websocket.MetricsEvents.Event as MetricsEvent

/**
 * Abstract class for a tracker that monitors sessions.
 */
abstract class AbstractTracker(
    platformContext: PlatformClientContext,
    observedTopics: List<String>,
    logger: ClLogger
) : ServiceAgent(platformContext, observedTopics, logger), Tracker {

    private val platformContext: PlatformClientContext = platformContext
    private var session: Session? = null
    /**
     * Created once and passed to every session this tracker builds, so addMetric feeds the same
     * reporter that sessions get.
     */
    private val reporter: MetricsReporter = MetricsReporter()

    final override fun isActive(topic: String) = session?.isTracked(topic) ?: false

    fun startSession() {
        // Each `!!` throws if the host has no agent under that name.
        session = SessionFactory.create(
            platformContext.getContext(),
            HandlerUtils.handler,
            (host.getAgent("DeviceAuthAgent")!! as DeviceAuthAgent).getDeviceCredentials().getDeviceId(),
            host.getAgent("UserAgent")!! as UserAgent,
            host.getAgent("MSLAgent")!! as MslAgent,
            host.getConfiguration(),
            reporter,
        )
    }

    /**
     * The reference is kept, so later queries still go to the stopped session.
     */
    fun stopSession() {
        session?.stop()
    }

    final override fun getLatestStateAndReset(): Tracker.State {
        return session?.getState() ?: Tracker.State.CLOSED
    }

    final override fun addMetric(metric: MetricsEvent) {
        reporter.report(metric)
    }
}
