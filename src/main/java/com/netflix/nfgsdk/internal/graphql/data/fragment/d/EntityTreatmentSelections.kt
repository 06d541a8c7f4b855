/*
 * Builds the polymorphic selection set for an entity treatment: a __typename field followed by
 * four inline fragments. Each fragment is limited to one concrete treatment type and takes its
 * fields from another selection holder. At runtime only the fragment whose type matches the
 * returned __typename adds fields, and a type not listed here yields only __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntityArtworkSelections

// Compiled selections for the entity treatment variants.
public object EntityTreatmentSelections {
  /**
   * Each possibleTypes holds only the type named in its typeCondition, so no two fragments can
   * match the same object. The standard boxshot branch reuses EntityArtworkSelections.fields, and
   * the billboard branch takes a list returned by a call rather than a property.
   */
  private val treatmentSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build(), CompiledFragment.Builder(
      typeCondition = "PinotAppIconEntityTreatment",
      possibleTypes = listOf("PinotAppIconEntityTreatment")
    ).selections(PinotAppIconEntityTreatmentSelections.selections).build(), CompiledFragment.Builder(
      typeCondition = "PinotBoxShotEntityTreatment",
      possibleTypes = listOf("PinotBoxShotEntityTreatment")
    ).selections(BoxShotEntityTreatmentSelections.selections).build(), CompiledFragment.Builder(
      typeCondition = "PinotStandardBoxshotEntityTreatment",
      possibleTypes = listOf("PinotStandardBoxshotEntityTreatment")
    ).selections(EntityArtworkSelections.fields).build(), CompiledFragment.Builder(
      typeCondition = "PinotPlayGameBillboardEntityTreatment",
      possibleTypes = listOf("PinotPlayGameBillboardEntityTreatment")
    ).selections(PlayGameBillboardEntityTreatmentSelections.diff()).build())

  /**
   * Returns the list built once when the object is initialized, not a new copy per call.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = treatmentSelections
}
