/*
 * Builds the compiled selection tree for a game's content advisory. fields holds one
 * contentAdvisory field whose sub-fields come from advisoryFields, and one of those sub-fields
 * nests itemFields for each element of its list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.ContentAdvisory

/**
 * Compiled selections of a game's content advisory, as IsValidAdapters reads it (the field names
 * are the data class's property names; the schema's own are not in the code).
 */
object GameCoreFragment {
  /**
   * Each advisory item reads an Int and a String. Neither is wrapped in notNull, so both may be
   * null.
   */
  private val itemFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("getMetric", IntType.type).build(),
      CompiledField.Builder("CompositeMetrics", StringType.type).build()
  )

  /**
   * The field type is chosen by the name's position in this list. Reordering or inserting a name
   * changes the types: moving "set" from index 1 to index 0 would make it a String field.
   */
  private val advisoryFields: List<CompiledSelection> = listOf("putMetric", "set", "getMetric", "CompositeMetrics",
      "diff", "toString", "setIsValid", "equals", "getMetrics").mapIndexed { index, name ->
    when (index) {
      // Indices 1, 2 and 5 are set, getMetric and toString, and each is read as an Int.
      1, 2, 5 -> CompiledField.Builder(name, IntType.type).build()
      // Index 6 is setIsValid. The list itself may be null, but each element in it must be a
      // non-null ContentAdvisoryItem object read with itemFields.
      6 -> CompiledField.Builder(name, ObjectType("ContentAdvisoryItem").notNull().list()).selections(itemFields).build()
      else -> CompiledField.Builder(name, StringType.type).build()
    }
  }

  /**
   * contentAdvisory is the only top-level field. It has no notNull wrapper, so a result may hold
   * null for it.
   */
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder("contentAdvisory", ContentAdvisory.type).selections(advisoryFields).build()
  )
}
