/*
 * Wraps one e0_2 value that defaults to e0_2.a_2.b when omitted; equality and hashing depend on
 * that value alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class NGPSignupAccountConfirmInputFields(
  @get:JvmName("putMetric")
  public val metric: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is NGPSignupAccountConfirmInputFields)
      return false
    if (metric != other.metric)
      return false
    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  /**
   * Prints the value under the label set, not under metric.
   */
  override fun toString(): String = "NGPSignupAccountConfirmInputFields(set=$metric)"
}
