package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

/**
 * Pairs the schema name "Int" with the Kotlin type name kotlin.Int.
 */
public class onReceive {
  public companion object getMetric {
    @get:JvmName("putMetric")
    public val type: r_2 = r_2("Int", "kotlin.Int")
  }
}
