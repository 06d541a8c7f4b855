/*
 * Holds one consent option from a response, whose optional label pairs a GraphQL __typename with
 * localized-string fragment fields. ConsentOptionAdapters builds these values from JSON and writes
 * them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields as readProcFile

/**
 * Only label may be absent; consentKey, required and isPreChecked are always set.
 */
data class ConsentOption(
  val consentKey: String,
  val required: Boolean,
  val label: Label?,
  val isPreChecked: Boolean
) : w_2 {
  /**
   * Log output labels this object ConsentFields rather than by its class name.
   */
  override fun toString(): String =
    "ConsentFields(consentKey=$consentKey, required=$required, label=$label, isPreChecked=$isPreChecked)"

  data class Label(
    val __typename: String,
    val labelText: readProcFile
  ) {
    override fun toString(): String = "set(getMetric=$__typename, CompositeMetrics=$labelText)"

    companion object {
      const val VERSION: Int = 0
    }
  }

  companion object {
    private var state: Int = 0
  }
}
