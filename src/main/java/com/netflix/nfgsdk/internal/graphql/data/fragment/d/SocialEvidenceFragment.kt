/*
 * Selects a required list of social evidence items, where neither the list nor any element may be
 * null, and reads only each item's required type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.SocialEvidence
import com.netflix.nfgsdk.internal.graphql.data.type.SocialEvidenceType

object SocialEvidenceFragment {
  private val evidenceItemFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("type", SocialEvidenceType.type.notNull()).build()
  )

  private val socialEvidenceFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("socialEvidence", SocialEvidence.type.notNull().list().notNull())
          .selections(evidenceItemFields)
          .build()
  )

  val fields: List<CompiledSelection>
    get() = socialEvidenceFields
}
