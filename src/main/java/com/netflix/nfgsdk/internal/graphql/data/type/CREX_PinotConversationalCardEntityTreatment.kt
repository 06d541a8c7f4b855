/*
 * Holds the GraphQL object type CREX_PinotConversationalCardEntityTreatment, listing the single
 * type that Achievement.type returns as the one it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CREX_PinotConversationalCardEntityTreatment {

  companion object getMetric {
    /**
     * Java callers read this through diff().
     */
    @get:JvmName("diff")
    val type: ObjectType = ObjectType("CREX_PinotConversationalCardEntityTreatment",
        implements = listOf(Achievement.type))
  }
}
