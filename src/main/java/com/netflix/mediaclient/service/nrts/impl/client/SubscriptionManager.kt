/*
 * Tracks local topic subscriptions and groups each outgoing subscribe request into a batch with an
 * "O-n" id. When the answer for that id arrives, it assigns server subscription ids to the batch's
 * entries by position. The entry objects are shared between the subscription list and the batches,
 * so ids written through a batch are visible to findSubscription. All public methods lock on this
 * instance.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.impl.event.ResponseTopic as SubscriptionResult
import com.netflix.mediaclient.service.nrts.api.NrtsSubscription as Subscription
import java.util.concurrent.atomic.AtomicInteger

class SubscriptionManager constructor(
    private val sendRequest: (msg: String) -> Boolean,
    private val isAllowed: (topic: String) -> Boolean
) {
    private val batches = mutableMapOf<String, SubscriptionBatch>()
    private val subscriptions = mutableListOf<SubscriptionEntry>()
    /**
     * Both request paths use this counter, giving batch ids "O-1", "O-2" and so on.
     */
    private val nextBatchId = AtomicInteger(1)

    /**
     * Recreates the subscription request for all subscribed topics.
     * Uses a new [SubscriptionBatch] to track the subscribed topics.
     *
     * @return the request, or null if there are no subscriptions
     */
    fun createRequestForAllTopics(): String? {
        synchronized(this) {
            // Dropping older batches means answers to earlier requests no longer match, so
            // onSubscribed returns nothing for them.
            batches.clear()
            if (subscriptions.isNotEmpty()) {
                Log.d("nf_nrts", "getSubscriptionRequestForAllSubscribedTopics:${subscriptions.size} , ${subscriptions.toList().joinToString()}")
                // toList copies the list but not the entries, so ids set later through this batch
                // reach the stored entries.
                val batch = SubscriptionBatch("O-${nextBatchId.getAndIncrement()}", subscriptions.toList())
                batches[batch.id] = batch
                return batch.request()
            }
        }
        return null
    }

    /**
     * Removes all local subscriptions to [topic].
     */
    @Synchronized
    fun unsubscribe(topic: Subscription) {
        // Matches by identity, while subscribe checks for duplicates by equality. Only the local
        // list changes; no request is sent.
        val entries = subscriptions.filter { it.subscription === topic }.toList()
        if (entries.isEmpty()) {
            return;
        }
        Log.d(TAG.logTag, "unsubscribe:: removing ${entries.size} subscriptions of ${topic.name}.")

        subscriptions.removeAll(entries)
    }

    /**
     * Updates subscription store with subscription Ids
     *
     * @return the answered request's entries, in its order; none for an unknown or repeated id
     */
    @Synchronized
    fun onSubscribed(id: String, results: List<SubscriptionResult>): List<SubscriptionEntry> {
        // Removing the batch makes a repeated answer with the same id yield an empty list.
        val batch = batches.remove(id)
        if (!(batch == null || batch.id != id)) {
            // Entries are paired with results by index, up to the count from NrtsMetrics.minSize.
            val count = NrtsMetrics.minSize(results, batch.subscriptions.map { it.subscription })
            for (i in 0 until count) {
                Log.d(
                    TAG.logTag,
                    "Add subscription, success: ${results[i].success}, id ${results[i].id}, at $i "
                )
                batch.subscriptions[i].subscriptionId = results[i].id;
            }
        }
        return batch?.subscriptions.orEmpty()
    }

    @Synchronized
    fun findSubscription(id: String): SubscriptionEntry? {
        // Entries whose id is still null never match, because id is non-null.
        return subscriptions.firstOrNull { it.subscriptionId == id }
    }

    @Synchronized
    fun subscribe(topic: Subscription) {
        val subscription = subscriptions.firstOrNull { it.subscription == topic }
        if (subscription != null) {
            Log.e(TAG.logTag, "We are already subscribed to topic $topic. This should NOT happen!")
            return
        }

        // The entry is stored before sending, so onSubscribed can fill in its id once this
        // one-entry batch is answered.
        val entry = SubscriptionEntry(topic)
        subscriptions += entry

        val batch =
            SubscriptionBatch("O-${nextBatchId.getAndIncrement()}", listOf(entry))
        batches[batch.id] = batch

        sendRequest(batch.request())
    }

    private class SubscriptionLog :
        LogTag("nf_nrts_client_ClientSubscriptionManager") {}

    companion object {
        private val TAG = SubscriptionLog()
    }
}
