/*
 * Groups three e0_2 values, each defaulting to e0_2.a_2.b, so callers pass only the ones they
 * need; equality, hashing and toString cover all three.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class NGPSignupRegistrationInputFields(
  public val metric: e0_2<*> = e0_2.a_2.b,
  @get:JvmName("diff")
  public val secondMetric: e0_2<*> = e0_2.a_2.b,
  @get:JvmName("putMetric")
  public val thirdMetric: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is NGPSignupRegistrationInputFields)
      return false
    if (metric != other.metric)
      return false
    if (secondMetric != other.secondMetric)
      return false
    if (thirdMetric != other.thirdMetric)
      return false
    return true
  }

  /**
   * Folds the three hashes in declaration order with multiplier 31, so order matters: with a
   * metric hash of 1 and the other two at 0, the result is 961.
   */
  override fun hashCode(): Int {
    var result = metric.hashCode()
    result = 31 * result + secondMetric.hashCode()
    result = 31 * result + thirdMetric.hashCode()
    return result
  }

  override fun toString(): String = "NGPSignupRegistrationInputFields(getMetric=$metric, diff=$secondMetric, CompositeMetrics=$thirdMetric)"
}
