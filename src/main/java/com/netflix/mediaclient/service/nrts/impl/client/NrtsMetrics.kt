/*
 * Builds the request body for subscribing to NRTS topics from a list of subscriptions.
 * createRequest turns each subscription's topic into a request topic, converting its parameters
 * into kotlinx JSON elements. It wraps those topics, together with the given id as the operation
 * id, in a Payload inside a SubscriptionRequest. A separate helper returns the smaller of a
 * response-topic list size and a subscription list size.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.e.e.NrtsParametersJsonImpl
import com.netflix.mediaclient.service.e.e.StringNrtsParameters
import com.netflix.mediaclient.service.nrts.api.NrtsSubscription as Subscription
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRequest as SubscribeRequestBody
import com.netflix.mediaclient.service.nrts.impl.client.Topic as RequestTopic
import com.netflix.mediaclient.service.nrts.impl.event.ResponseTopic
import com.netflix.mediaclient.service.nrts.impl.reporting.NrtsErrorLogger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject

object NrtsMetrics : LogTag("nf_nrts_client") {

    /**
     * Produces one request topic per subscription, in input order. A single unsupported parameter
     * type throws and discards the whole list.
     */
    private fun createTopics(subscriptions: List<Subscription>)
        : List<RequestTopic> {
        val nrtsTopics = mutableListOf<RequestTopic>()

        subscriptions.forEach { subscription ->
            val key = subscription.topic.name // Subscription Key
            val subscriptionValue = subscription.topic.parameters
            // Only these two parameter implementations are accepted. JSON parameters become a JSON
            // object, and string parameters become a single string primitive.
            val value = if (subscriptionValue is NrtsParametersJsonImpl) {
                toJsonElement(subscriptionValue.json)
            } else if (subscriptionValue is StringNrtsParameters) {
                JsonPrimitive(subscriptionValue.asString()) // Value as string
            } else {
                throw IllegalArgumentException(
                    "Not supported implementation " + subscriptionValue::class.java.name)
            }
            // This is the subscription's last update time, which DataMessageHandler overwrites
            // from each accepted event.
            val updatedAt = subscription.updatedAt // Last update time
            nrtsTopics += RequestTopic(key, value, updatedAt)
        }

        return nrtsTopics
    }

    /**
     * Returns the smaller of the two sizes, or the first size when they are equal. For example,
     * sizes 3 and 5 give 3, and sizes 4 and 4 give 4.
     */
    @JvmStatic
    fun minSize(first: List<ResponseTopic>,
                second: List<Subscription>): Int {
        // Return the min size
        return if (first.size == second.size || first.size < second.size) {
            first.size
        } else {
            second.size
        }
    }

    /**
     * [JsonObject] doesn't accept [JSONObject] values, this function converts the
     * primitive values and reports the others.
     */
    private fun toJsonElement(jsonObject: JSONObject): JsonElement {
        // Nested objects, arrays and JSONObject.NULL fall to the else branch. They are logged and
        // left out, so the result can have fewer keys than the input.
        val keyValues = mutableMapOf<String, JsonElement>()
        with(jsonObject) {
            keys().forEach {
                val value = get(it)
                when (value) {
                    is String -> keyValues[it] = JsonPrimitive(value)
                    is Boolean -> keyValues[it] = JsonPrimitive(value)
                    is Number -> keyValues[it] = JsonPrimitive(value) // Int|Double|Long
                    else -> NrtsErrorLogger.logUnsupportedValue(it, value)
                }
            }
        }
        return JsonObject(keyValues)
    }

    /**
     * To generate [SubscribeRequestBody]
     *
     * @param subscriptionId Subscription ID
     * @param subscriptions Subscription Topics
     */
    fun createRequest(subscriptionId: String,
                      subscriptions: List<Subscription>): SubscribeRequestBody {
        // The subscription id becomes the payload's operationId. Any exception from createTopics
        // propagates to the caller.
        return SubscribeRequestBody(
            Payload(subscriptionId, createTopics(subscriptions))
        )
    }
}
