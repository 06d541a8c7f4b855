/*
 * Holds a GraphQL input object with ten optional fields, each typed e0_2<*> and defaulting to
 * e0_2.a_2.b, which the class comment calls absent. Callers set only the fields they need by name.
 * Being a data class, it compares by value and supports copy.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
* Input object whose fields all default to absent.
*/
data class ResetSequence(
  val getMetric: e0_2<*> = e0_2.a_2.b,
  val diff: e0_2<*> = e0_2.a_2.b,
  val set: e0_2<*> = e0_2.a_2.b,
  val CompositeMetrics: e0_2<*> = e0_2.a_2.b,
  val putMetric: e0_2<*> = e0_2.a_2.b,
  val setIsValid: e0_2<*> = e0_2.a_2.b,
  val equals: e0_2<*> = e0_2.a_2.b,
  val getMetrics: e0_2<*> = e0_2.a_2.b,
  val isValid: e0_2<*> = e0_2.a_2.b,
  val CompositeMetricsCollectorBuilder: e0_2<*> = e0_2.a_2.b
) {
  /**
   * Prints the values in declaration order, but seven of the ten labels name a different property.
   * For example, getMetric's value appears as putMetric=, and CompositeMetricsCollectorBuilder's
   * appears as toString=. Read the output by position, not by label.
   */
  override fun toString(): String =
    "resetSequence(putMetric=$getMetric, diff=$diff, set=$set, CompositeMetrics=$CompositeMetrics, getMetric=$putMetric, isValid=$setIsValid, getMetrics=$equals, setIsValid=$getMetrics, equals=$isValid, toString=$CompositeMetricsCollectorBuilder)"
}
