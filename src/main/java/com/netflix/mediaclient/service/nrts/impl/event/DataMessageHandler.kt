/*
 * Processes "data" messages by walking the messages array and matching each entry to a registered
 * subscription by id. Each match yields an Entry event that is reported and collected, and it also
 * updates the subscription's updatedAt. A terminating entry adds a Metric event after its Entry.
 * Entries with unknown ids are logged and skipped. All collected events are dispatched in one
 * batch after the loop, and a missing messages array is reported as an invalid message instead.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.api.NrtsData as JsonPayload
import com.netflix.mediaclient.service.nrts.api.TopicMessage as NrtsEvent
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRegistry
import com.netflix.mediaclient.service.nrts.impl.reporting.EventReporter
import com.netflix.mediaclient.service.nrts.impl.reporting.NrtsErrorLogger
import org.json.JSONObject

/**
 * Handler of "data" messages
 */
internal class DataMessageHandler(private val subscriptions: SubscriptionRegistry,
                                  private val reporter: EventReporter,
                                  private val json: JSONObject) : MessageHandler {

    companion object : LogTag("nf_nrts_SubscribeResponse_handler") {
        fun isDataType(type: String): Boolean {
            return type == "data"
        }
    }

    override val type: String
        get() = "data"

    override fun handle() {
        // optJSONArray returns null when the key is absent or is not an array, which sends the
        // message to the invalid-message branch.
        val messages = json.optJSONArray("messages")
        if (messages != null) {
            val events = mutableListOf<NrtsEvent>()
            for (i in 0 until messages.length()) {
                with(messages.getJSONObject(i)) {
                    // getString and getJSONObject throw JSONException on a missing key. That
                    // exception is not caught here, so handle stops before dispatch and none of
                    // the batch's events are delivered.
                    val subscriptionId = getString("subscriptionId")
                    // Actual event to parse
                    val payload = getJSONObject("payload")
                    // A missing updatedAt defaults to 0, and a missing isTerminating defaults to
                    // false.
                    val timestamp: Long = payload.optLong("updatedAt", 0)
                    val isTerminating = payload.optBoolean("isTerminating", false)
                    val subscription = subscriptions.find(subscriptionId) // Subscription lookup
                    if (subscription != null) {
                        // Event accepted only if subscription available
                        val data = JsonPayload(payload)
                        val event = NrtsEvent.Entry(subscriptionId, timestamp, data,
                            subscription.topic)
                        reporter.reportEvent(event)
                        // The subscription's updatedAt is set from the event's timeout value.
                        subscription.updatedAt = event.timeout
                        events.add(event)
                        // If subscription termination
                        if (isTerminating) {
                            // This is added after its Entry, so a terminating subscription's data
                            // event comes before the Metric event in the dispatched batch.
                            events.add(NrtsEvent.Metric(subscription.topic))
                        }
                    } else {
                        Log.error(logTag, "We can not found subscription for event $subscriptionId!")
                        NrtsErrorLogger.logMissingSubscription(subscriptionId) // Notify
                    }
                }
            }
            // Runs even when every entry was skipped, in which case an empty list is dispatched.
            subscriptions.dispatch(events) // Receive events
        } else {
            Log.error(logTag, "Messages are missing from JSON")
            reporter.reportInvalidMessage(json.toString())
        }
    }
}
