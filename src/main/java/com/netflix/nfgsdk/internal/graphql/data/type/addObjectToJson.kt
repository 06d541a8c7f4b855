/*
 * Wraps one e0_2 value and bases equality, hashing and toString on it alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class addObjectToJson private constructor(
  @get:JvmName("set")
  public val `value`: e0_2<*>
) {
  /**
   * This is the only public constructor, since the primary one is private.
   */
  public constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is addObjectToJson) return false
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "addObjectToJson(set=$value)"
}
