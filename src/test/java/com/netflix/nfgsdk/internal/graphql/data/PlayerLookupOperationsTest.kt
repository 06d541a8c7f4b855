/*
 * Checks that the variables two player lookups send line up with the arguments their compiled
 * selections bind. Each lookup's variables adapter writes a JSON object, and sent() reads it back
 * into a plain map. The selection's single argument is then resolved against that map, which must
 * give the same user-id list.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player lookups by user id: the variables the SDK sends and the arguments their selections bind from them. */
class PlayerLookupOperationsTest {
  /**
   * Wraps the writer output in an object and reads it back with AnyAdapter, so argument resolution
   * runs on ordinary map and list values.
   */
  private fun sent(write: JsonWriter.() -> Unit): Map<*, *> =
      AnyAdapter.readAny(jsonReader(buildJsonString { beginObject(); write(); endObject() })) as Map<*, *>

  @Test
  fun publicUsersAndPresenceSendTheUserIdsThatTheirSelectionsBind() {
    val publicUsers = sent { com.netflix.nfgsdk.internal.graphql.data.a.NgpPublicUsersQuery_VariablesAdapter.toJson(this, CustomScalarAdapters.Empty, NgpPublicUsersQuery(listOf("u-1", "u-2"))) }
    val lookup = com.netflix.nfgsdk.internal.graphql.data.selections.PublicUsersQuery.selections.single() as CompiledField
    assertEquals("ngpPublicUsers", lookup.responseName)
    // Keys are converted with toString so resolve is given a String-keyed map built from the
    // Map<*, *> that readAny returns.
    assertEquals(listOf("u-1", "u-2"), lookup.arguments.single().resolve(publicUsers.mapKeys { it.key.toString() }))

    val presence = sent { com.netflix.nfgsdk.internal.graphql.data.a.PresenceVariablesAdapter.toJson(this, CustomScalarAdapters.Empty, PresenceVariables(listOf("u-3"))) }
    // The presence selections come from a root() call rather than a selections field, and must
    // likewise hold a single ngpPlayers field with one argument.
    val players = com.netflix.nfgsdk.internal.graphql.data.b.PlayersPresenceSelections.root().single() as CompiledField
    assertEquals("ngpPlayers", players.responseName)
    assertEquals(listOf("u-3"), players.arguments.single().resolve(presence.mapKeys { it.key.toString() }))
  }
}
