/*
 * Covers four operations the same way: the root fields each selects, the variables JSON it sends,
 * and how a sample answer is read, including answers whose lists or objects are null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationInput
import com.netflix.nfgsdk.internal.graphql.data.type.InstallType
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The game, page, notification-configuration, synthetic-test and metrics operations: the variables sent and the answers read. */
class GameOperationsTest {
  @Test
  fun syntheticAllocationSendsTheDeviceAndInstallTypeAndReadsEachTestCell() {
    // Optional.Present(null) is sent as an explicit null, unlike an absent field, which is left
    // out.
    val op = AllocateSyntheticTestsOperation(SyntheticAllocationInput(deviceModel = Optional.Present("Pixel"),
        installType = Optional.Present(InstallType.APP_UPDATED), txId = Optional.Present(null)))
    assertEquals(listOf("allocateSyntheticTests"), rootFields(op))
    // The input is wrapped under the key appData.
    assertEquals("{\"appData\":{\"deviceModel\":\"Pixel\",\"installType\":\"APP_UPDATED\",\"txId\":null}}", variables(op))
    val d = data(op, "{\"allocateSyntheticTests\":[{\"testId\":12,\"cell\":3},{\"testId\":40,\"cell\":1}]}")
    // Each allocation is read as a pair of test id and cell, in answer order.
    assertEquals(listOf(12 to 3, 40 to 1), d.allocations!!.map { it.testId to it.cell })
    // A null allocations field reads as null, not as an empty list.
    assertEquals(null, data(op, "{\"allocateSyntheticTests\":null}").allocations)
  }

  @Test
  fun notificationsConfigurationReadsTheFirebaseClientAndProjectOfTheGame() {
    val op = NotificationsConfigurationQuery()
    assertEquals(listOf("ngpCurrentGameNotificationsConfiguration"), rootFields(op))
    // No variables, so the JSON is an empty object.
    assertEquals("{}", variables(op))
    val d = data(op, "{\"ngpCurrentGameNotificationsConfiguration\":{\"firebaseConfig\":{\"__typename\":\"NGPMessaging_FirebaseConfig\"," +
        "\"clientInfo\":{\"currentApiKey\":\"k1\",\"mobileSdkAppId\":\"1:2:android:3\",\"androidPackageName\":\"com.game\"}," +
        "\"projectInfo\":{\"projectId\":\"p\",\"projectNumber\":\"42\"}}}}")
    // The answer's firebaseConfig is read into settings, with error left null.
    val config = d.notificationsConfiguration!!.firebaseConfig!!
    assertEquals(null, config.error)
    assertEquals(listOf("k1", "1:2:android:3", "p", "42"), config.settings!!.let {
      listOf(it.clientInfo.currentApiKey, it.clientInfo.mobileSdkAppId, it.projectInfo.projectId, it.projectInfo.projectNumber) })
    val none = data(op, "{\"ngpCurrentGameNotificationsConfiguration\":{\"firebaseConfig\":null}}")
    // A null config stays null while the enclosing configuration is still present.
    assertEquals(null, none.notificationsConfiguration!!.firebaseConfig)
  }

  @Test
  fun gamesLogoIsReadFromTheFirstGlobalAssetsArtwork() {
    val op = LocalizedNetflixGamesLogoQuery()
    assertEquals(listOf("globalAssets"), rootFields(op))
    assertEquals("{}", variables(op))
    val d = data(op, "{\"globalAssets\":[{\"artwork\":{\"url\":\"https://img/logo.png\"}},null]}")
    // The null second asset reads as null through the safe calls.
    assertEquals(listOf("https://img/logo.png", null), d.globalAssets!!.map { it?.artwork?.url })
  }

  @Test
  fun currentGameBillboardSendsItsImageParamsAndReadsTheGameHeroImageAndRequestId() {
    val op = CurrentGameBillboardQuery(ImageRequestFactory.gameBillboardLarge())
    // Two root fields in this order, the second carrying the gateway request id.
    assertEquals(listOf("ngpCurrentPlatformGame", "gatewayRequestDetails"), rootFields(op))
    // The variables pin what ImageRequestFactory.gameBillboardLarge() builds: the GAME_BILLBOARD
    // artwork type, WEBP before JPG, and a width of 640.
    assertEquals("{\"imageParamsForAnimatedGameBillboard\":{\"artworkType\":\"GAME_BILLBOARD\",\"formats\":[\"WEBP\",\"JPG\"],\"dimension\":{\"width\":640}}}", variables(op))
    val d = data(op, "{\"ngpCurrentPlatformGame\":{\"game\":{\"gameId\":7,\"unifiedEntityId\":\"Game:7\",\"heroImageAsset\":" +
        "{\"url\":\"https://img/hero.webp\",\"key\":\"k7\"}}},\"gatewayRequestDetails\":{\"__typename\":\"GatewayRequestDetails\",\"requestId\":\"r1\"}}")
    val game = d.currentPlatformGame!!.game!!
    assertEquals(listOf<Any?>(7, "Game:7", "https://img/hero.webp", "k7"), listOf(game.gameId, game.unifiedEntityId, game.heroImageAsset!!.url, game.heroImageAsset!!.key))
    assertEquals("r1", d.gatewayRequestDetails!!.requestId)
  }
}
