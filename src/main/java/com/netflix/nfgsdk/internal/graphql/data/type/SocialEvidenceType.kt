package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The GraphQL enum that the selections name SocialEvidenceType; no other holder carries its name.
class SocialEvidenceType {
  companion object {
    val type: t_2 = t_2("SocialEvidenceType")
  }
}
