/*
 * Holds three e0_2 values; the full constructor is private, and the public no-argument one sets
 * each of them to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Holds three optional values, all absent by default.
 */
public data class JSONException private constructor(
  @get:JvmName("putMetric")
  val numerTrackId: e0_2<*> = e0_2.a_2,
  @get:JvmName("getMetric")
  val staleDataError: e0_2<*> = e0_2.a_2,
  @get:JvmName("CompositeMetrics")
  val tooManyComponentGradeRequired: e0_2<*> = e0_2.a_2,
) {
  public constructor() : this(e0_2.a_2, e0_2.a_2, e0_2.a_2)

  /**
   * Prints the fields in declaration order under the labels putMetric, getMetric and diff; after
   * JSONException(), all three show the text of e0_2.a_2.
   */
  override fun toString(): String =
      "JSONException(putMetric=$numerTrackId, getMetric=$staleDataError, diff=$tooManyComponentGradeRequired)"
}
