package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class CommandInput private constructor(
  val value: e0_2<*>
) {
  constructor() : this(e0_2.a_2.b)

  /**
   * Equality uses value only, and the single public constructor fixes it, so all CommandInputs are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CommandInput) {
      return false
    }
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "CommandInput(value=$value)"
}
