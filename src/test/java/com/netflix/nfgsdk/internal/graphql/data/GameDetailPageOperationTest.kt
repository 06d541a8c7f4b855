/*
 * Builds the game detail page query for one game with four image parameter sets, checks its
 * variables and root field, and reads a list of games that includes a null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ImageKind
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** The game detail page: the game and image parameters the SDK sends and how the games of the answer are read. */
class GameDetailPageOperationTest {
  @Test
  fun gameDetailPageSendsTheGameAndImageParametersAndReadsTheGame() {
    val op = PinotGameDetailPageQuery(7, ImageParamsInput(artworkType = Optional.present(ImageKind.APP_ICON)), ImageParamsInput(),
        ImageParamsInput(artworkType = Optional.present(ImageKind.BILLBOARD)), ImageParamsInput())
    // An ImageParamsInput with nothing present is sent as an empty object, and only an artwork
    // type that is present appears.
    assertEquals("{\"gameId\":7,\"imageParamsForGamesIcon\":{\"artworkType\":\"APP_ICON\"},\"imageParamsForGamesBillboardBackground\":{}," +
        "\"imageParamsForLandscapeGamesBillboardBackground\":{\"artworkType\":\"BILLBOARD\"},\"imageParamsForGamesTrailerStillImage\":{}}", variables(op))
    assertEquals(listOf("games"), rootFields(op))
    val games = data(op, "{\"games\":[{\"__typename\":\"Game\",\"unifiedEntityId\":\"g-7\",\"gameId\":7,\"title\":\"Nuo\",\"tags\":null," +
        "\"artwork\":{\"key\":\"k\",\"url\":\"https://img/7\"},\"orientation\":null,\"version\":\"1.2\"},null]}").games!!
    val game = games[0]!!.gameDetails
    // Id and title are read through copyArrayInto, the version through systemMetricsLogger.
    assertEquals(listOf<Any?>("g-7", 7, "Nuo", "1.2"), listOf(games[0]!!.unifiedEntityId, game.copyArrayInto.gameId, game.copyArrayInto.title, game.systemMetricsLogger.version))
    // A null element stays null in the list, and a null games field reads as a null list.
    assertEquals(null, games[1])
    assertEquals(null, data(op, "{\"games\":null}").games)
  }
}
