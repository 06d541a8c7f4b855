/*
 * Models the result of one aggregated stat lookup as a type name plus three nullable branches: a
 * success that carries an integer value, and two error cases that carry only their own type name.
 * Nothing here checks how many branches are set. Each branch is compared and hashed on its own,
 * and null is treated as a value. Every class compares by value, so results rebuilt from the same
 * data are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

class AggregatedStatOutcome(
  val __typename: String,
  val onNGPStat_StatValueSuccess: StatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: UnknownStatDefinitionError?,
  val onNGPStat_StatValueNotFoundError: StatValueNotFoundError?,
) : w_2 {
  class StatValueSuccess(
    val __typename: String,
    val value: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StatValueSuccess) return false
      if (__typename != other.__typename) return false
      // Once the type names match, two successes are equal only when their integer values also
      // match.
      return value == other.value
    }

    /**
     * An Int's hash is the value itself, so a type name with hash h and a value of 5 gives 31 * h
     * + 5.
     */
    override fun hashCode(): Int = 31 * __typename.hashCode() + value.hashCode()

    override fun toString(): String = "putMetric(getMetric=$__typename, set=$value)"
  }

  class UnknownStatDefinitionError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnknownStatDefinitionError) return false
      // An error case holds no data beyond its type name, so that name alone decides equality.
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "diff(getMetric=$__typename)"
  }

  class StatValueNotFoundError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StatValueNotFoundError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "getMetric(getMetric=$__typename)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AggregatedStatOutcome) return false
    if (__typename != other.__typename) return false
    if (onNGPStat_StatValueSuccess != other.onNGPStat_StatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_StatValueNotFoundError != other.onNGPStat_StatValueNotFoundError) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // An absent branch adds 0, so the result depends only on the type name and the branches that
    // are set.
    result = 31 * result + (onNGPStat_StatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_StatValueNotFoundError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "AggregatedStatOutcome(__typename=$__typename, onNGPStat_StatValueSuccess=$onNGPStat_StatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_StatValueNotFoundError=$onNGPStat_StatValueNotFoundError)"
}
