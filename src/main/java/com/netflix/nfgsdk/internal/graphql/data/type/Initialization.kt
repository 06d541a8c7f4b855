/*
 * Holds a pair of e0_2 values; the full constructor is private, and the public no-argument one
 * sets both fields to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Holds two optional values, both absent by default.
 */
public data class Initialization private constructor(
  @get:JvmName("diff")
  val first: e0_2<*> = e0_2.a_2,
  @get:JvmName("CompositeMetrics")
  val second: e0_2<*> = e0_2.a_2,
) {
  public constructor() : this(e0_2.a_2, e0_2.a_2)

  /**
   * With the defaults, both fields print the text of e0_2.a_2, labelled set and diff.
   */
  override fun toString(): String = "Initialization(set=$first, diff=$second)"
}
