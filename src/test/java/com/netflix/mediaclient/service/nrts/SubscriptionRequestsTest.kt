/*
 * Exercises SubscriptionManager directly, with a send function that parses each outgoing message
 * into sent, and then NrtsWorker over a socket given by the test. The first two tests follow the
 * steps of a subscription: subscribe sends a request under an operation id, onSubscribed matches
 * that id's results to server subscription ids, and createRequestForAllTopics builds a resend
 * under a new id. The third feeds a failed subscribe result through the socket's listener and
 * checks the metric event that the worker emits.
 */
package com.netflix.mediaclient.service.nrts

import com.netflix.mediaclient.service.e.e.NrtsParametersJsonImpl
import com.netflix.mediaclient.service.nrts.api.MetricEvent
import com.netflix.mediaclient.service.nrts.api.NrtsSubscription
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.impl.NrtsConfig
import com.netflix.mediaclient.service.nrts.impl.NrtsWebSocket
import com.netflix.mediaclient.service.nrts.impl.NrtsWorker
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionManager
import com.netflix.mediaclient.service.nrts.impl.event.ResponseTopic
import com.netflix.mediaclient.service.websocket.WebSocketListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The push channel's subscriptions: each subscribe is sent as a numbered request, the server's
 * results give the subscriptions their ids, and a reconnect resends every topic.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRequestsTest {
  private val sent = mutableListOf<JSONObject>()
  /**
   * Both lambdas answer true; the first also parses and keeps each message so that tests can read
   * what went out.
   */
  private val manager = SubscriptionManager({ sent += JSONObject(it); true }, { true })

  /**
   * Parameters hold ids and n=2; two calls with the same id give equal topics, which the duplicate
   * check below relies on.
   */
  private fun presence(id: String) = NrtsSubscription(Topic("presence", NrtsParametersJsonImpl(JSONObject("{\"ids\":\"$id\",\"n\":2}"))))

  @Test
  fun aSubscribeIsSentThenItsResultNamesItAndAReconnectResendsEveryTopic() {
    val p1 = presence("p1")
    manager.subscribe(p1)
    val request = sent.single()
    assertEquals("nrts", request.getString("category"))
    assertEquals("subscribe", request.getString("type"))
    val payload = request.getJSONObject("payload")
    // A fresh manager numbers its operations from O-1; the resend later gets O-2.
    assertEquals("O-1", payload.getString("operationId"))
    val topic = payload.getJSONArray("topics").getJSONObject(0)
    assertEquals("presence", topic.getString("name"))
    assertEquals("p1", topic.getJSONObject("parameters").getString("ids"))
    assertEquals(2, topic.getJSONObject("parameters").getInt("n"))

    // An equal subscription is not sent twice.
    manager.subscribe(presence("p1"))
    assertEquals(1, sent.size)

    manager.onSubscribed("O-1", listOf(ResponseTopic(success = true, id = "S1")))
    assertSame(p1, manager.findSubscription("S1")!!.subscription)
    // A result is applied once: a repeated or unknown operation id changes nothing.
    manager.onSubscribed("O-1", listOf(ResponseTopic(success = true, id = "S9")))
    assertNull(manager.findSubscription("S9"))

    // Set after the subscribe to show that the resend reads the subscription's current value into
    // the topic's updatedAt field.
    p1.updatedAt = 1234
    val resend = JSONObject(manager.createRequestForAllTopics()!!).getJSONObject("payload")
    assertEquals("O-2", resend.getString("operationId"))
    assertEquals(1234L, resend.getJSONArray("topics").getJSONObject(0).getLong("updatedAt"))
  }

  @Test
  fun theResultsOfAResendNameEveryTopicItCarriedAfterAnotherTopicIsDropped() {
    val p1 = presence("p1")
    val p2 = presence("p2")
    manager.subscribe(p1)
    manager.subscribe(p2)
    val resend = JSONObject(manager.createRequestForAllTopics()!!).getJSONObject("payload").getString("operationId")
    // p1 is dropped after the resend was built but before its results arrive; the results still
    // pair with the topics that the resend carried, so S2 lands on p2.
    manager.unsubscribe(p1)
    manager.onSubscribed(resend, listOf(ResponseTopic(success = true, id = "S1"), ResponseTopic(success = true, id = "S2")))
    assertSame(p2, manager.findSubscription("S2")!!.subscription)
  }

  @Test
  fun aFailedSubscribeResultIsReportedForItsTopic() {
    val listeners = mutableListOf<WebSocketListener>()
    val socket = object : NrtsWebSocket {
      override fun send(message: String) = sent.add(JSONObject(message))
      override fun isReady() = true
      override fun addListener(listener: WebSocketListener) { listeners += listener }
    }
    // The Unconfined dispatcher runs collectors in the calling thread, so sent and events are
    // already filled when the next lines read them.
    val scope = CoroutineScope(Dispatchers.Unconfined)
    val worker = NrtsWorker(socket, NrtsConfig(), scope)
    val events = mutableListOf<MetricEvent>()
    worker.events.onEach { events += it }.launchIn(scope)
    // The subscribe flow is collected before start; the single sent message checked afterwards
    // carries the operation id that the result below must echo.
    worker.subscribe(presence("p1").topic).launchIn(scope)
    worker.start()
    val operation = sent.single().getJSONObject("payload").getString("operationId")
    // A result with success false and no id; the worker turns it into one Details event with the
    // topic's name and "unknown".
    listeners.single().onMessage("{\"category\":\"nrts\",\"type\":\"subscribe\",\"operationId\":\"$operation\",\"topics\":[{\"success\":false}]}")
    assertEquals(listOf(MetricEvent.Details("presence", "unknown")), events)
    scope.cancel()
  }
}
