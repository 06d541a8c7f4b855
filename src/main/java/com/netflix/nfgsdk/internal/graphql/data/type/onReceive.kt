/*
 * Maps the GraphQL custom scalar Int onto kotlin.Int.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

public class onReceive {
  public companion object getMetric {
    /**
     * Java reads it as onReceive.getMetric.putMetric().
     */
    @get:JvmName("putMetric")
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
