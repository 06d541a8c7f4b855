/*
 * Implements MetricsAgent by passing every call to one NrtsWorker, which is built lazily around an
 * NrtsSource that receives this agent. The first observe call, updateValue or initAgent creates
 * the worker; initAgent also starts it and then reports OK to the base agent.
 */
package com.netflix.mediaclient.service.nrts.impl

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent as BaseAgent
import com.netflix.mediaclient.service.e.e.NrtsWebSocketImpl as NrtsSource
import com.netflix.mediaclient.service.nrts.api.MetricEvent
import com.netflix.mediaclient.service.nrts.api.MetricState
import com.netflix.mediaclient.service.nrts.api.MetricsAgent
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.api.TopicMessage
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.SupervisorJob

internal class NrtsAgent(
    context: PlatformClientContext,
    topics: List<String>,
    config: NrtsConfig,
    logger: ClLogger,
    private val coroutineCtx: CoroutineContext = Dispatchers.IO + SupervisorJob(null),
) : BaseAgent(context, topics, logger, coroutineCtx),
    MetricsAgent {

    // The worker is only built on first use.
    private val worker: Lazy<NrtsWorker> = lazy { createWorker(this, config) }

    /**
     * Copied once from config.enabled; later writes leave the config unchanged.
     */
    @JvmField
    var enabledFlag: Boolean = config.enabled

    /**
     * Runs inside the synchronized lazy initializer, so concurrent first calls build only one
     * worker.
     */
    private fun createWorker(
        metrics: NrtsAgent,
        config: NrtsConfig,
    ) = NrtsWorker(
        NrtsSource(metrics),
        config,
        metrics,
    )

    override fun observeTopic(topic: Topic): Flow<TopicMessage> = worker.value.subscribe(topic)

    override fun observeEvents(): Flow<MetricEvent> = worker.value.events

    override fun observeStates(): Flow<MetricState> = worker.value.states

    override fun getAgentName(): String = "NrtsAgent"

    override fun initAgent() {
        Log.d(TAG, "doInit ${hashCode()}")
        // onInitComplete runs only after start() returns; an exception here skips the OK report.
        worker.value.start()
        onInitComplete(CommonStatus.OK)
    }

    override fun updateValue(value: String) {
        worker.value.applyValue(value)
    }

    companion object {
        private const val TAG = "nf_nrts_agent"
    }
}
