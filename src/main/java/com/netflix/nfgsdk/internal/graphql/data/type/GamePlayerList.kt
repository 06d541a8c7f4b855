/*
 * Wraps one e0_2 value that outside code can only set to e0_2.a_2.b, since the primary constructor
 * is private; equality and hashing use that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class GamePlayerList private constructor(
  val value: e0_2<*>,
) {
  constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GamePlayerList) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "GamePlayerList(getMetric=$value)"
}
