/*
 * Checks Topic equality and hashing: key order in objects and element order in arrays are ignored,
 * while the topic name, any value, or the key that a nested value sits under still tell topics
 * apart.
 */
package com.netflix.mediaclient.service.nrts

import com.netflix.mediaclient.service.e.e.NrtsParametersJsonImpl
import com.netflix.mediaclient.service.nrts.api.Topic
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The push channel's topics: a topic is one subscription per name and parameters, whatever
 * the order of the parameters' keys or array elements.
 */
@RunWith(RobolectricTestRunner::class)
class TopicRulesTest {
  private fun topic(name: String, json: String) = Topic(name, NrtsParametersJsonImpl(JSONObject(json)))

  @Test
  fun topicsWithTheSameParametersInAnotherOrderAreOneSubscription() {
    // Same content as b with keys and array elements reordered, including a null value that must
    // also compare equal.
    val a = topic("presence", "{\"b\":2,\"a\":{\"ids\":[\"y\",\"x\"],\"n\":null}}")
    val b = topic("presence", "{\"a\":{\"n\":null,\"ids\":[\"x\",\"y\"]},\"b\":2}")
    assertEquals(a, b)
    assertEquals(a.hashCode(), b.hashCode())
    assertEquals(1, setOf(a, b).size)
    assertNotEquals(a, topic("presence", "{\"b\":3,\"a\":{\"ids\":[\"y\",\"x\"],\"n\":null}}"))
    assertNotEquals(a, topic("friends", "{\"b\":2,\"a\":{\"ids\":[\"y\",\"x\"],\"n\":null}}"))
  }

  @Test
  fun theSameNestedParametersUnderAnotherKeyAreAnotherSubscription() {
    // Equal nested contents under different keys must still differ, so a comparison that looked
    // only at values would fail here.
    assertNotEquals(topic("presence", "{\"a\":{\"ids\":[\"x\"]}}"), topic("presence", "{\"b\":{\"ids\":[\"x\"]}}"))
    assertNotEquals(topic("presence", "{\"a\":[\"x\"]}"), topic("presence", "{\"b\":[\"x\"]}"))
  }
}
