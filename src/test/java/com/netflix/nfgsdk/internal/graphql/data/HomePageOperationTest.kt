/*
 * Writes the home page query's variables straight through its variables adapter, ties the root
 * selections to the response adapter and to those variables, and reads a sample answer.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The games home page: the paging and image variables the SDK sends and how the page and global assets are read. */
class HomePageOperationTest {
  @Test
  fun homePageSendsPagingAndImageVariablesAndReadsThePageAndAssets() {
    val json = buildJsonString {
      // The adapter writes only the fields, so the test opens and closes the enclosing object
      // itself.
      beginObject()
      com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGamesDiscoveryHomeQuery_VariablesAdapter.toJson(this, CustomScalarAdapters.Empty,
          PinotGamesDiscoveryHomeQuery(null, 2, 3, null, "e-4", "v1", null, ImageParamsInput(), ImageParamsInput()))
      endObject()
    }
    assertEquals("{\"options\":null,\"rows\":2,\"cols\":3,\"rowCursor\":null,\"entityCursor\":\"e-4\",\"pageVersion\":\"v1\"," +
        "\"sectionVersion\":null,\"imageParamsForBoxart\":{},\"imageParamsForAppIcon\":{}}", json)
    // Each root selection is cast to CompiledField; a selection of any other kind would throw
    // here.
    val root = com.netflix.nfgsdk.internal.graphql.data.b.PinotGamesDiscoveryHomeQuerySelections.putMetric().map { it as CompiledField }
    val read = com.netflix.nfgsdk.internal.graphql.data.a.PinotGamesDiscoveryHomeQuery_ResponseAdapter.DiffAdapter
    // The response adapter's names must match the root selections' response names, in order.
    assertEquals(read.RESPONSE_NAMES, root.map { it.responseName })
    val sent = (AnyAdapter.readAny(jsonReader(json)) as Map<*, *>).mapKeys { it.key.toString() }
    // The first root field's one argument must be a variable whose name is among the keys that
    // were sent.
    assertTrue(sent.containsKey((root[0].arguments.single().value as CompiledVariable).name))

    val d = read.obj().fromJson(jsonReader("{\"pinotGamesSdkHomePage\":{\"__typename\":\"GamesHome\"}," +
        "\"globalAssets\":[{\"unifiedEntityId\":\"e-1\",\"artwork\":{\"url\":\"https://img/1\"}},null]}"), CustomScalarAdapters.Empty)
    // An answer with only __typename leaves diff holding the typename and set null.
    assertEquals(listOf<Any?>("GamesHome", null), listOf(d.metric!!.diff, d.metric!!.set))
    assertEquals(listOf("e-1", "https://img/1"), listOf(d.CompositeMetrics!![0]!!.set, d.CompositeMetrics!![0]!!.diff!!.metric))
    assertEquals(null, d.CompositeMetrics!![1])
  }
}
