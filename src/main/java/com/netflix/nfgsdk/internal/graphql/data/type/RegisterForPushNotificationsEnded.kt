/*
 * Holds nine optional input values, each defaulting to Optional.Absent, which stays distinct from
 * Optional.Present(null); as a data class, equality and copy use all nine.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class RegisterForPushNotificationsEnded(
  public val first: Optional<Any?> = Optional.Absent,
  public val second: Optional<Any?> = Optional.Absent,
  public val third: Optional<Any?> = Optional.Absent,
  public val fourth: Optional<Any?> = Optional.Absent,
  public val fifth: Optional<Any?> = Optional.Absent,
  public val sixth: Optional<Any?> = Optional.Absent,
  public val seventh: Optional<Any?> = Optional.Absent,
  public val eighth: Optional<Any?> = Optional.Absent,
  public val ninth: Optional<Any?> = Optional.Absent,
) {
  /**
   * The printed labels differ from the property names: first prints as getMetric, second as diff,
   * and so on up to ninth as getMetrics.
   */
  override fun toString(): String =
    StringBuilder("RegisterForPushNotificationsEnded(getMetric=").append(first).append(", diff=")
      .append(second).append(", set=").append(third).append(", CompositeMetrics=").append(fourth)
      .append(", putMetric=").append(fifth).append(", toString=").append(sixth).append(", equals=")
      .append(seventh).append(", setIsValid=").append(eighth).append(", getMetrics=").append(ninth)
      .append(')').toString()
}
