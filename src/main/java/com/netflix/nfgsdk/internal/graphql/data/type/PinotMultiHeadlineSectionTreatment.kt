/*
 * Holds the Apollo ObjectType for PinotMultiHeadlineSectionTreatment, built once with one
 * implements entry and returned by CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMultiHeadlineSectionTreatment {
  companion object set {
    private val type: ObjectType = ObjectType("PinotMultiHeadlineSectionTreatment", implements =
        listOf(ServePlayerAutoGenHandle.metric))

    fun CompositeMetrics(): ObjectType = type
  }
}
