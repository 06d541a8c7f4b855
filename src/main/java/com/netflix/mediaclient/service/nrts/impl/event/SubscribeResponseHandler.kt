package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.impl.client.JsonConfig
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRegistry

/**
 * Handler of the answer to a subscribe request: it carries the request's operation id and a result
 * for each topic, in the request's order.
 */
internal class SubscribeResponseHandler(private val subscriptions: SubscriptionRegistry,
                                        private val text: String) : MessageHandler {
    companion object {
        private const val TAG = "nf_nrts_SubscribeResponse_handler"

        /** The answer has the type of the request that it answers (client/SubscriptionRequest). */
        fun isSubscribeResponseType(type: String): Boolean = type == "subscribe"
    }

    override val type: String
        get() = "subscribe"

    override fun handle() {
        val response = JsonConfig.json.decodeFromString(SubscribeResponseData.serializer(), text)
        Log.d(TAG, "subscribe response ${response.operationId}: ${response.topics.size} topics")
        subscriptions.onSubscribed(response.operationId, response.topics)
    }
}
