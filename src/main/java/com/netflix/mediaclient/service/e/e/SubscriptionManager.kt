/*
 * Gives each topic one buffered shared flow that every caller of subscribe receives, and ties the
 * topic's registration in the registry to whether that flow has collectors. Entries are stored by
 * the topic's hash code, and each has a job in scope that turns the subscriber count into true or
 * false. The job registers the topic when collectors first appear and unregisters it when they
 * drop to zero. As the registry's callback, the manager routes incoming messages to the matching
 * flow and republishes subscribe results and status changes on its own events and status flows. A
 * Metric message ends a subscription: its job is cancelled, its entry removed and the topic
 * unregistered.
 */
package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.api.TopicMessage
import com.netflix.mediaclient.service.nrts.api.MetricEvent as SubscriptionEvent
import com.netflix.mediaclient.service.nrts.api.MetricState as SubscriptionStatus
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.impl.NrtsConfig as NrtsContext
import com.netflix.mediaclient.service.nrts.subscription.registry.TopicRegistry
import com.netflix.mediaclient.service.nrts.subscription.registry.TopicRegistryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

internal class SubscriptionManager(
    context: NrtsContext,
    private val dependencies: NrtsDependencies,
    private val scope: CoroutineScope
) : SubscriptionCallback {
    /**
     * The registry gets this manager as its SubscriptionCallback, which links the registry to the
     * override methods below.
     */
    private val registry: TopicRegistry = TopicRegistryImpl(context, dependencies, this)

    /*
     * Active subscriptions keyed by the hash code of their topic.
     */
    private val subscriptions = ConcurrentHashMap<Int, Subscription>()

    /**
     * With no buffer or replay, emit suspends until every current collector takes the event, and
     * events emitted while nobody collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<SubscriptionEvent>()

    /**
     * Events about subscription state
     */
    @JvmField
    val events: SharedFlow<SubscriptionEvent> = mutableEvents


    private val mutableStatus = MutableSharedFlow<SubscriptionStatus>()
    /**
     * Statuses regarding subscription
     */
    @JvmField
    val status: SharedFlow<SubscriptionStatus> = mutableStatus

    /**
     * The watch job is cancelled before unregistering, so later changes in collector count no
     * longer touch the registry for this topic; the registry is told to unregister even when no
     * entry was stored.
     */
    @Synchronized
    private fun removeSubscription(subscription: Topic) {
        val existing = subscriptions.remove(subscription.hashCode())
        existing?.job?.cancel()
        registry.unregister(subscription)
    }

    @Synchronized
    fun removeTopic(topic: String) {
        // Matches by name, so every stored topic with that name is removed; removing while
        // iterating is allowed by the concurrent map's weakly consistent iterator.
        subscriptions.values.forEach {
            if (it.subscription.name == topic) {
                removeSubscription(it.subscription)
            }
        }
    }

    /**
     * Only the registry is cleared; stored subscriptions and their watch jobs stay in place.
     */
    fun clear() {
        registry.clear()
    }

    @Synchronized
    fun subscribe(subscription: Topic): Flow<TopicMessage> {
        // When connecting to an existing topic we share the same existing flow
        val existingSubscription = subscriptions[subscription.hashCode()]
        if (existingSubscription != null) {
            Log.debug(logTag, "subscribe: subscription exist topic: $subscription, just return shared flow")
            return existingSubscription.flow.asSharedFlow()
        }

        // Otherwise register the topic once the flow has collectors and follow changes of that state
        val countFlow = MutableSharedFlow<TopicMessage>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // Example: counts 0,1,2,1,0 map to false,true,true,true,false. dropWhile drops the leading
        // false, so nothing is unregistered before the first registration, and
        // distinctUntilChanged leaves true,false. The result is one register and one unregister.
        val retryJob = PositiveCountFlow(countFlow.subscriptionCount)
            .dropWhile { !it }
            .distinctUntilChanged()
            .onEach {
                if (!it) {
                    // Unregisters only while the registry reports itself active.
                    if (registry.isActive()) {
                        registry.unregister(subscription)
                    }
                } else {
                    registry.register(subscription)
                }
            }
            .launchIn(scope)
        // Storing under the topic's hash code lets later subscribe calls and onEvent find this
        // same flow.
        val newSubscription = Subscription(subscription, countFlow, retryJob)
        subscriptions[subscription.hashCode()] = newSubscription
        return newSubscription.flow.asSharedFlow()
    }

    /**
     * The emission is launched so that this callback never suspends; a disabled result is reported
     * with the reason "unknown".
     */
    override fun onSubscribeResult(subscription: Topic, enabled: Boolean) {
        scope.launch {
            val eventMsg = when (enabled) {
                true -> SubscriptionEvent.Summary(subscription.name)
                false -> SubscriptionEvent.Details(subscription.name, "unknown")
            }
            mutableEvents.emit(eventMsg)
        }
    }

    override fun onStatusChanged(enabled: Boolean) {
        scope.launch {
            val statusMsg = if (enabled) {
                SubscriptionStatus.Active()
            } else {
                SubscriptionStatus.Idle()
            }
            mutableStatus.emit(statusMsg)
        }
    }

    /**
     * With one extra buffer slot and DROP_OLDEST, the emit below does not suspend, so a slow
     * collector can miss older messages.
     */
    override fun onEvent(event: TopicMessage) {
        val subscription = subscriptions[event.topic.hashCode()]
        if (subscription != null) {
            scope.launch {
                subscription.flow.emit(event)
                // The Metric message is emitted before the subscription is removed, so current
                // collectors still receive it.
                if (event is TopicMessage.Metric) {
                    removeSubscription(event.topic)
                }
            }
        } else {
            Log.warn(logTag, "Did not find subscription for event received for topic ${event.topic}")
        }
    }

    private companion object : LogTag("nf_nrts_SubscriptionManager")
}
