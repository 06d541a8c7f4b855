/*
 * Holds one Apollo InterfaceType named "LocalizedFormattedString", built once in the companion and
 * returned by putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class LocalizedFormattedStringType {
  public companion object set {
    private val putMetric: InterfaceType = InterfaceType("LocalizedFormattedString")

    public fun putMetric(): InterfaceType = putMetric
  }
}
