/*
 * Checks the variables the player lookups send and decodes sample answers for them. Each lookup
 * returns a union of a found player, a not-found error or a lookup error, picked by __typename. A
 * null root is read back as null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import org.junit.Assert.assertEquals
import org.junit.Test

/** The players social, player by handle and received invitations operations: what the SDK sends and how the answer is read. */
class PlayerOperationsTest {
  @Test
  fun playersSocialAndPlayerByHandleSendTheLookupAndReadEachOutcome() {
    val social = NgpPlayersSocialQuery(listOf("p-1", "p-2"))
    assertEquals("{\"userIds\":[\"p-1\",\"p-2\"]}", variables(social))
    // Each list entry is resolved on its own. The first is not-found with a localized description,
    // the second a lookup error with a null description. In each, only the matching branch is
    // filled.
    val players = data(social, "{\"ngpPlayers\":[{\"__typename\":\"NGPPlayerNotFoundError\",\"playerId\":\"p-1\",\"localizedDescription\":{\"value\":\"gone\"}}," +
        "{\"__typename\":\"NGPPlayerLookupError\",\"playerId\":\"p-2\",\"localizedDescription\":null}]}").ngpPlayers!!
    assertEquals(listOf("p-1", "gone"), listOf(players[0].notFound!!.playerId, players[0].notFound!!.localizedDescription!!.value))
    assertEquals(listOf(null, null), listOf(players[0].ngpPlayer, players[0].lookupError))
    assertEquals(listOf<Any?>("p-2", null, null), listOf(players[1].lookupError!!.playerId, players[1].lookupError!!.localizedDescription, players[1].notFound))

    // PlayerByHandleInput's groupId field is written under the handle key, nested inside the
    // handle variable.
    val byHandle = PlayerByHandleQuery(com.netflix.nfgsdk.internal.graphql.data.type.PlayerByHandleInput(groupId = Optional.present("kim#7")))
    assertEquals("{\"handle\":{\"handle\":\"kim#7\"}}", variables(byHandle))
    val missing = data(byHandle, "{\"ngpPlayer\":{\"__typename\":\"NGPPlayerNotFoundError\",\"playerId\":\"kim#7\",\"localizedDescription\":null}}").ngpPlayer!!
    assertEquals(listOf<Any?>("kim#7", null, null), listOf(missing.onNGPPlayerNotFoundError!!.playerId, missing.onNGPPlayer, missing.onNGPPlayerLookupError))
    // A null ngpPlayer root is read as null rather than failing.
    assertEquals(null, data(byHandle, "{\"ngpPlayer\":null}").ngpPlayer)
  }

  @Test
  fun receivedInvitationsSendNothingAndReadTheCurrentPlayer() {
    val op = NgpFriendshipInvitationsReceivedQuery()
    assertEquals("{}", variables(op))
    // The current player's fields are read through the currentPlayerFields fragment, while
    // __typename stays on the outer object. The empty invitation array stays an empty list.
    val me = data(op, "{\"ngpCurrentPlayer\":{\"__typename\":\"NGPCurrentPlayer\",\"id\":\"me\",\"friendshipReceivedInvitations\":[]}}").ngpCurrentPlayer!!
    assertEquals(listOf<Any?>("NGPCurrentPlayer", "me", emptyList<Any>()), listOf(me.__typename, me.currentPlayerFields.id, me.currentPlayerFields.friendshipReceivedInvitations))
    // A null current player is read as null rather than failing.
    assertEquals(null, data(op, "{\"ngpCurrentPlayer\":null}").ngpCurrentPlayer)
  }
}
