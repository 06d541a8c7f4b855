/*
 * Turns a raw text message into a handler without running it. The text is parsed as JSON, checked
 * for category "nrts", and its type selects either a subscribe-response handler or a data handler.
 * Other categories, unknown types and unparsable text all return null.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRegistry
import com.netflix.mediaclient.service.nrts.impl.reporting.EventReporter
import org.json.JSONException
import org.json.JSONObject

class MessageParser internal constructor(private val subscriptions: SubscriptionRegistry,
                                         private val reporter: EventReporter) {

    companion object : LogTag("nf_nrts_received_message")

    /**
     * Parse text message
     *
     * @param text Text message
     */
    fun parse(text: String): MessageHandler? {
        try {
            val json = JSONObject(text)
            // optString returns an empty string when category is missing, so such messages are
            // dropped without any report.
            if (json.optString("category") == "nrts") { // Check for valid message
                val type = json.optString("type")
                if (SubscribeResponseHandler.isSubscribeResponseType(type)) {
                    // This handler receives the raw text, while the data handler receives the
                    // already parsed object.
                    return SubscribeResponseHandler(subscriptions, text)
                } else if (DataMessageHandler.isDataType(type)) {
                    return DataMessageHandler(subscriptions, reporter, json)
                }
            }
        } catch (e: JSONException) {
            // Only JSON parse failures are reported. A wrong category or unknown type returns null
            // silently.
            reporter.reportParseError(text, e)
        }
        return null
    }
}
