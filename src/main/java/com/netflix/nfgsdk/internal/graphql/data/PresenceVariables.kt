/*
 * Holds one list of strings, exposed also through a matching accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class PresenceVariables(
  val putMetric: List<String>,
) {
  fun putMetric() = putMetric
}
