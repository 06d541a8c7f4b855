/*
 * Checks the section-edge-by-id page operation. It covers the operation's single root selection,
 * the JSON of its variables with two image parameter objects, and the decoding of an edge whose
 * node is of the unknown section type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.nfgsdk.internal.graphql.data.type.ImageKind
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** The page operations (pinot sections and pages): the variables sent and the answers read through the section fragments. */
class PageOperationsTest {
  @Test
  fun sectionEdgeByIdSendsTheEdgeAndItsImageParamsAndReadsTheEdge() {
    // An ImageParamsInput with nothing set writes {}, while one with only artworkType Present
    // writes just that key.
    val op = PinotSectionEdgeByIdQuery(null, "e1", ImageParamsInput(), ImageParamsInput(artworkType = Optional.Present(ImageKind.APP_ICON)))
    // The root selection's response name must match the key the response adapter reads, here
    // pinotSectionEdgeById.
    assertEquals(listOf("pinotSectionEdgeById"), rootFields(op))
    assertEquals("{\"cols\":10,\"entityCursor\":null,\"sectionVersion\":null,\"sectionEdgeId\":\"e1\"," +
        "\"imageParamsForBoxart\":{},\"imageParamsForAppIcon\":{\"artworkType\":\"APP_ICON\"}}", variables(op))
    // For a PinotUnknownSection node only the typename is read, and helper is null.
    val d = data(op, "{\"pinotSectionEdgeById\":{\"__typename\":\"PinotSectionEdge\",\"id\":\"e1\",\"cursor\":\"c4\"," +
        "\"node\":{\"__typename\":\"PinotUnknownSection\"}}}")
    val edge = d.pinotSectionEdgeById!!.pinotSectionEdge
    assertEquals(listOf<Any?>("e1", "c4", "PinotUnknownSection", null), listOf(edge.id, edge.cursor, edge.node!!.typename, edge.node!!.helper))
  }
}
