package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPStat_SubmitStatValueAsIntOutcome {
  companion object {
    /**
     * Lists the success type, the unknown-definition error and StatArchivedType.type.
     */
    val type: UnionType = UnionType(
      "NGPStat_SubmitStatValueAsIntOutcome",
      NGPStat_SubmitStatValueAsIntSuccess.type, NGPStat_UnknownStatDefinitionError.type, StatArchivedType.type
    )
  }
}
