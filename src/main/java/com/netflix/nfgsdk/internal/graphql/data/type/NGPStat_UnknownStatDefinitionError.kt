/*
 * Supplies the name-only ObjectType that NGPStat_SubmitStatValueAsIntOutcome lists second among
 * its union members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPStat_UnknownStatDefinitionError {
  companion object {
    val type: ObjectType = ObjectType(
      name = "NGPStat_UnknownStatDefinitionError"
    )
  }
}
