/*
 * Decodes a games page of sections whose parts are picked by __typename and writes it back. The
 * written text must match the input exactly. The read and write helpers wrap each adapter in a
 * buffered obj. One page combines a list section with a treatment and entities and a zero-items
 * section with nulls. Other tests cover a section edge of an unknown type, a node with no
 * typename, and a billboard whose button action is read by typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Issue 3: a page of sections, each part chosen by __typename through the section adapter chain, and written back the same. */
class SectionPageAdaptersTest {
  private val none = CustomScalarAdapters.Empty

  /**
   * Reading and writing both wrap the adapter in obj(true), which buffers the object so fields may
   * arrive in any order.
   */
  private fun <T> read(adapter: Adapter<T>, json: String): T = adapter.obj(true).fromJson(jsonReader(json), none)

  private fun <T> write(adapter: Adapter<T>, value: T): String = buildJsonString { adapter.obj(true).toJson(this, none, value) }

  /**
   * A list section edge with a multi-headline treatment, one landscape orientation entry, a banner
   * and a one-entry connection. That entry is a text entity.
   */
  private val listSection = "{\"__typename\":\"PinotSectionEdge\",\"id\":\"e1\",\"cursor\":\"c1\",\"node\":{" +
      "\"__typename\":\"PinotListSection\",\"id\":\"s1\",\"sectionId\":\"list\",\"version\":\"v1\"," +
      "\"loggingData\":{\"trackId\":7,\"feature\":\"games\"},\"displayString\":\"Top games\"," +
      "\"sectionTreatment\":{\"__typename\":\"PinotMultiHeadlineSectionTreatment\",\"id\":\"t1\",\"headline\":\"New\"," +
      "\"subHeadline\":null,\"orientationMetadata\":[{\"orientation\":\"LANDSCAPE\",\"showGradient\":true}]," +
      "\"banner\":{\"artwork\":{\"url\":\"https://cdn.test/b.png\"}}}," +
      "\"entities\":{\"__typename\":\"PinotEntityConnection\",\"totalCount\":1," +
      "\"edges\":[{\"cursor\":\"ec1\",\"node\":{\"__typename\":\"PinotTextEntity\"}}]," +
      "\"pageInfo\":{\"endCursor\":\"ec1\",\"hasNextPage\":false,\"hasPreviousPage\":false}}}}"

  /**
   * A zero-items section whose optional fields are null and whose treatment is a standard one.
   */
  private val zeroItemsSection = "{\"__typename\":\"PinotSectionEdge\",\"id\":\"e2\",\"cursor\":\"c2\",\"node\":{" +
      "\"__typename\":\"PinotZeroItemsSection\",\"id\":\"s2\",\"sectionId\":\"empty\",\"version\":null,\"loggingData\":null," +
      "\"displayString\":null,\"sectionTreatment\":{\"__typename\":\"PinotStandardSectionTreatment\",\"id\":\"t2\"}}}"

  @Test
  fun aPageOfSectionsIsDecodedByTypenameAndWrittenBackTheSame() {
    val json = "{\"__typename\":\"PinotDefaultGamesSdkPage\",\"sections\":{\"totalCount\":2,\"edges\":[$listSection,$zeroItemsSection]," +
        "\"pageInfo\":{\"startCursor\":\"c1\",\"endCursor\":\"c2\",\"hasNextPage\":false,\"hasPreviousPage\":false}}," +
        "\"expiresTime\":null,\"id\":\"page1\",\"version\":\"1\",\"sessionId\":null,\"displayString\":\"Games\",\"trackingInfo\":null}"
    val page = read(PinotPageFragmentAdapters.NoConnectionAdapter, json)

    // Each edge's node is reached through its helper, and destructuring takes the list section
    // first and the zero-items section second.
    val (first, second) = page.sections!!.edges!!.map { it.edgeData.node!!.helper!! }
    assertEquals("list", first.sectionId)
    // The trackId 7 from loggingData is exposed as code.
    assertEquals(7, first.loggingData!!.code)
    val headline = first.sectionTreatment!!.logEntry!!
    assertEquals("New", headline.headline)
    assertEquals(PinotOrientation.LANDSCAPE, headline.orientationMetadata!!.single().attachment)
    assertEquals("https://cdn.test/b.png", headline.banner!!.text!!.value)
    // The multi-headline treatment fills logEntry and leaves request null; the standard treatment
    // in the second section fills request instead.
    assertNull(first.sectionTreatment!!.request)
    val entities = first.pinotListSection!!.battery!!.metric
    assertEquals("PinotTextEntity", entities.edges!!.single().node!!.entity.__typename)
    // A text entity carries only its typename, so the app-icon part is null.
    assertNull(entities.edges!!.single().node!!.entity.appIcon)
    assertNull(first.pinotZeroItemsSection)

    assertEquals("s2", second.pinotZeroItemsSection!!.id)
    assertEquals("t2", second.sectionTreatment!!.request!!.id)
    assertNull(second.pinotListSection)

    // The written page must equal the input string, so key order and explicit nulls survive the
    // round trip.
    assertEquals(json, write(PinotPageFragmentAdapters.NoConnectionAdapter, page))
  }

  @Test
  fun aSectionOfAnotherTypeKeepsOnlyItsTypenameAndANodeWithoutTypenameIsRefused() {
    // A node typed PinotBillboardRow matches no known section, so the helper is null and only the
    // typename is kept.
    val other = "{\"id\":\"e3\",\"cursor\":\"c3\",\"node\":{\"__typename\":\"PinotBillboardRow\",\"id\":\"s3\"}}"
    val edge = read(PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter, other)
    assertEquals("PinotBillboardRow", edge.node!!.typename)
    assertNull(edge.node!!.helper)
    // Writing back drops the node's id and keeps just its __typename.
    assertEquals("{\"id\":\"e3\",\"cursor\":\"c3\",\"node\":{\"__typename\":\"PinotBillboardRow\"}}", write(PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter, edge))

    // A node with no __typename cannot be matched to a part, so reading it throws
    // IllegalStateException.
    assertThrows(IllegalStateException::class.java) {
      read(PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter, "{\"id\":\"e4\",\"cursor\":\"c4\",\"node\":{\"id\":\"s4\"}}")
    }
  }

  @Test
  fun aBillboardButtonsPressIsReadAsAPinotActionByTypename() {
    val json = "{\"__typename\":\"PinotPlayGameBillboardEntityTreatment\",\"displayString\":\"Play now\"," +
        "\"loggingData\":{\"impressionToken\":\"imp1\"},\"buttons\":[{\"__typename\":\"PinotHawkinsButton\"," +
        "\"displayString\":\"Play\",\"onPress\":{\"__typename\":\"PinotEntityShareAction\"}}]}"
    val entity = read(PinotUIEntityFragmentAdapters.EntityAdapter, json)

    // A play-game billboard fills playGameBillboard and leaves appIcon null; its impressionToken
    // is read as loggingData.value.
    val billboard = entity.playGameBillboard!!
    assertNull(entity.appIcon)
    assertEquals("imp1", billboard.loggingData!!.value)
    val hawkins = billboard.buttons!!.single().action.pinotHawkinsButton!!
    assertEquals("Play", hawkins.displayString)
    // The press action keeps its typename, PinotEntityShareAction, and the start-game part stays
    // null.
    assertEquals("PinotEntityShareAction", hawkins.onPress.snapshot.__typename)
    assertNull(hawkins.onPress.snapshot.onPinotStartGameAction)
    // The entity, with its button and action, is written back to the exact input text.
    assertEquals(json, write(PinotUIEntityFragmentAdapters.EntityAdapter, entity))
  }
}
