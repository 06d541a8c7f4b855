/*
 * Exposes a single Apollo interface type descriptor for LocalizedString, created once and shared
 * by every getMetric call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class LocalizedStringType {
  companion object CompositeMetrics {
    private val localizedStringValue: InterfaceType = InterfaceType(name = "LocalizedString")

    fun getMetric(): InterfaceType = localizedStringValue
  }
}
