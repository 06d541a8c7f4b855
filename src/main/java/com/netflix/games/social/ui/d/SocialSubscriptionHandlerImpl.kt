/*
 * Keeps the current player subscribed to every social topic and passes topic events to a sink.
 * subscribe, under a mutex, drops old subscriptions on a player change, stores one agent flow per
 * topic in topicFlows, then restarts event collection and status logging. collectEvents collects a
 * snapshot of topicFlows through TopicEventCollector, which reads eventCache and eventSink back
 * from this handler. unsubscribe cancels collection and clears topicFlows.
 */
package com.netflix.games.social.ui.d

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.games.social.ui.impl.MetricsChangeTracker as TopicEventCache
import com.netflix.games.social.ui.nrts.SocialNrtsEventHandler as TopicEventSink
import com.netflix.games.social.ui.repo.NrtsTopic as SocialTopic
import com.netflix.mediaclient.service.nrts.api.MetricsAgent as TopicAgent
import com.netflix.mediaclient.service.nrts.api.TopicMessage as TopicEvent
import com.netflix.mediaclient.service.nrts.api.Topic as TopicSubscription
import com.netflix.mediaclient.service.e.e.NrtsParametersJsonImpl as SubscriptionPayload
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * The default context uses the IO dispatcher under a SupervisorJob, so one failing child coroutine
 * does not cancel the others.
 */
class SocialSubscriptionHandlerImpl private constructor(
    private val userAgent: UserAgent,
    internal val eventSink: TopicEventSink,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName("SocialSubscriptionHandlerImpl")
) : SocialSubscriptionHandler, TopicAgent.Callback, CoroutineScope {

    /**
     * Player the stored flows belong to; stored A with current B resubscribes, while stored A with
     * current A skips.
     */
    private var currentPlayerId: String? = null
    private var subscribed = false
    private var collectJob: Job? = null
    private var subscribeJob: Job? = null
    /**
     * Fixed list built from every SocialTopic value, walked by all subscribe and unsubscribe
     * loops.
     */
    private val topicNames = SocialTopic.values().map { it.value }
    private val lock = Any()
    private val subscribeMutex = Mutex()
    private val topicFlows = ConcurrentHashMap<String, Flow<TopicEvent>?>()
    internal val eventCache = TopicEventCache()

    override fun collectEvents() {
        Log.d(TAG, "collectEvents alreadyOn: ${collectJob != null}")
        // subscribe nulls this job first, so its call here starts a fresh collection over the new
        // flows.
        if (collectJob != null) {
            return
        }
        collectJob = launch {
            // Taken once, so flows stored later are only collected after the job is cancelled and
            // relaunched.
            val flows = synchronized(lock) { topicFlows.toMap() }
            // Each async is a child of collectJob, so cancelling it stops every topic collection;
            // joinAll keeps the job active meanwhile.
            flows.map { (topicName, flow) -> async { flow?.collect(TopicEventCollector(topicName, this@SocialSubscriptionHandlerImpl)) } }
                .joinAll()
        }
    }

    override fun subscribe(source: String) {
        // The mutex serializes subscribe calls so two callers never interleave the check and the
        // setup.
        launch { subscribeMutex.withLock {
            val playerId = userAgent.getCurrentPlayerId()

            when {
                subscribed && currentPlayerId != playerId -> {
                    Log.d(TAG, "Profile switch detected, resubscribing. Old: $currentPlayerId, New: $playerId")
                    unsubscribe()
                    subscribed = false
                }
                subscribed -> {
                    Log.d(TAG, "Already subscribed to Topics with same profile, skip source: $source")
                    return@launch
                }
            }

            Log.d(TAG, "Subscribe to Topics source: $source")

            collectJob?.cancel()
            collectJob = null
            subscribeJob?.cancel()
            subscribeJob = null

            val topicAgent = NetflixPlatformProvider.netflixPlatformProperty?.getPlatformMetrics()?.getAgent("NrtsAgent") as TopicAgent

            // With a null player id no topic is observed, yet subscribed is still set and
            // collection restarts.
            playerId?.let {
                currentPlayerId = it
                topicNames.forEach { topic ->
                    synchronized(lock) { topicFlows[topic] = topicAgent.observeTopic(createSubscription(topic, it)) }
                }
                eventCache.registerKeys(topicNames)
            }

            subscribed = true
            collectEvents()
            startStatusCollection(topicAgent)
        } }
    }

    override fun unsubscribe() {
        Log.d(TAG, "Unsubscribing from topics, currentPlayerId: $currentPlayerId")

        collectJob?.cancel()
        collectJob = null

        val topicAgent = NetflixPlatformProvider.netflixPlatformProperty?.getPlatformMetrics()?.getAgent("NrtsAgent") as TopicAgent
        topicNames.forEach { topic ->
            synchronized(lock) {
                // Topics without a stored flow are skipped, so a repeat call makes no further
                // agent call for them.
                if (!topicFlows.containsKey(topic)) {
                    return@synchronized
                }
                topicAgent.updateValue(topic)
                topicFlows.remove(topic)
            }
        }
        currentPlayerId = null
    }

    private fun createSubscription(topic: String, playerId: String) =
        TopicSubscription(
            topic,
            SubscriptionPayload(JSONObject().apply {
                // The payload is a JSON object holding only the player id under ucid.
                put("ucid", playerId)
            })
        )

    private fun startStatusCollection(agent: TopicAgent) {
        // subscribe nulls subscribeJob first, so each subscribe starts one status collector on the
        // freshly fetched agent.
        if (subscribeJob == null) {
            subscribeJob = launch { agent.observeEvents().collect(StatusEventCollector) }
        }
    }

    companion object {
        private const val TAG = "nf_socialSubscriptionHandler"

        /** The handler of [userAgent]'s topics, handing their events to [eventSink]. */
        fun create(userAgent: UserAgent, eventSink: TopicEventSink): SocialSubscriptionHandler =
            SocialSubscriptionHandlerImpl(userAgent, eventSink)
    }
}
