/*
 * Writes the variables of PinotSectionEdgeByIdQuery as six named JSON entries, two of them
 * ImageParamsInput objects, and rejects reading with an exception.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput

public object SectionOperationVariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery {
    // Every read throws IllegalStateException, so only toJson is usable.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery,
  ) {
    // Each variable name is paired with a query property by this method alone: cols takes first,
    // entityCursor takes after, sectionVersion takes before and sectionEdgeId takes edgeId, so a
    // rename on either side must keep these pairs.
    writer.name("cols")
    Adapters.b.toJson(writer, customScalarAdapters, value.first)
    writer.name("entityCursor")
    Adapters.i.toJson(writer, customScalarAdapters, value.after)
    writer.name("sectionVersion")
    Adapters.i.toJson(writer, customScalarAdapters, value.before)
    writer.name("sectionEdgeId")
    Adapters.a.toJson(writer, customScalarAdapters, value.edgeId)
    // The boxart parameters come from primaryInput and the app icon parameters from
    // secondaryInput, and both go through the same ImageParamsInput object adapter.
    writer.name("imageParamsForBoxart")
    Adapters.obj(ImageParamsInput, false).toJson(writer, customScalarAdapters,
        value.primaryInput)
    writer.name("imageParamsForAppIcon")
    Adapters.obj(ImageParamsInput, false).toJson(writer, customScalarAdapters,
        value.secondaryInput)
  }
}
