/*
 * Holds the GraphQL object type CREX_PinotSuggestionEntityTreatment, built once and listing no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CREX_PinotSuggestionEntityTreatment {

  companion object putMetric {
    /**
     * Java callers read this through set().
     */
    @get:JvmName("set")
    val type: ObjectType = ObjectType("CREX_PinotSuggestionEntityTreatment")
  }
}
