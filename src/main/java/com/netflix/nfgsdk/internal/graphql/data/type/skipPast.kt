/*
 * Declares the DateTime custom scalar, with kotlin.Any as its Kotlin type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class skipPast {

  companion object diff {
    @get:JvmName("putMetric")
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
