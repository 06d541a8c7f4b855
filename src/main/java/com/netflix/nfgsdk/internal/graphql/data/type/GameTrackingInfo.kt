/*
 * Pairs an e0_2 value with a string; equality, hashing and printing use both fields, and two
 * instances are equal only when both fields match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class GameTrackingInfo(
  val optional: e0_2<*>,
  val text: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameTrackingInfo) return false
    if (optional != other.optional) return false
    if (text != other.text) return false
    return true
  }

  /**
   * The result is 31 * optional.hashCode() + text.hashCode().
   */
  override fun hashCode(): Int {
    var result = optional.hashCode()
    result = 31 * result + text.hashCode()
    return result
  }

  override fun toString(): String = "GameTrackingInfo(putMetric=$optional, set=$text)"
}
