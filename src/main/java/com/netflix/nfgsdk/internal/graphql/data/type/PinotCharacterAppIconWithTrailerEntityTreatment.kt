/*
 * Exposes the GraphQL object type PinotCharacterAppIconWithTrailerEntityTreatment, declared as
 * implementing Achievement.type. Java reads it as getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotCharacterAppIconWithTrailerEntityTreatment {

  companion object getMetric {
    @get:JvmName("getMetric")
    val type: ObjectType = ObjectType("PinotCharacterAppIconWithTrailerEntityTreatment",
        implements = listOf(Achievement.type))
  }
}
