/*
 * Declares the Boolean custom scalar, mapped to kotlin.Boolean, as one shared CustomScalarType
 * that set() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class invoke {
  companion object putMetric {
    private val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    fun set(): CustomScalarType = type
  }
}
