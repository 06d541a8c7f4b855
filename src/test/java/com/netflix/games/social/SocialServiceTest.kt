package com.netflix.games.social

import android.content.Intent
import android.os.Looper
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Metrics
import com.netflix.games.network.NetworkState
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.PresenceRecord
import com.netflix.games.social.network.SocialNetworkApi
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * S20/S21 through the social API as SocialApiFactory builds it over SocialServiceImpl: the game's calls
 * are refused without a player (-3) or with the feature off (-9), a friend's removal goes to the social
 * agent, and each modal opens its in-game social panel (InGameSocialActivity).
 */
@RunWith(RobolectricTestRunner::class)
class SocialServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()

    /** An interface of the platform given by the test: [answers] by method name, null for the rest. */
    private inline fun <reified T> fake(vararg others: Class<*>, crossinline answers: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java, *others)) { _, method, args ->
            calls += method.name
            answers(method.name, args ?: emptyArray())
        } as T

    private fun api(
        player: String?,
        social: Boolean = true,
        blocking: Boolean = true,
        db: SocialDbServiceApi = fake { _, _ -> emptyList<Any>() },
        client: SocialNetworkApi = fake { _, _ -> null },
    ): SocialApi {
        val profile = fake<UserProfile> { _, _ -> null }
        val agent = fake<UserAgent> { name, _ ->
            when (name) {
                "getCurrentPlayerId" -> player
                "getCurrentProfileGuid" -> player?.let { "guid-$it" }
                "getCurrentProfile" -> profile.takeIf { player != null }
                else -> null
            }
        }
        val manager = fake<SocialManager>(SocialDataSource::class.java) { name, args ->
            when (name) {
                "isSocialEnabled" -> social
                "isBlockingEnabled", "isReportingEnabled" -> blocking
                "getSocialDbService" -> db
                "getSocialClient" -> client
                "removeFriend" -> NetflixResult.withData(SocialOperationResult(args[0] as String))
                else -> null
            }
        }
        val online = object : NetworkState {
            override fun isValidInternet() = true
            override fun isCellular() = false
            override fun isDataRestricted() = false
        }
        return SocialApiFactory.create(app, agent, manager, online, object : Metrics {})
    }

    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call(Callback { result = it })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    @Test
    fun callsWithoutAPlayerOrWithTheFeatureOffAreRefusedBeforeTheNetwork() {
        val noPlayer = await<List<Profile>> { api(null).getFriends(it) }
        assertEquals(com.netflix.games.Error(-3, "player not selected"), noPlayer.error)
        val off = await<Map<String, PresenceInfoResult>> { api("me", social = false).getPresenceInfo(listOf("a"), it) }
        assertEquals(-9, off.error!!.code)
        assertEquals(-9, await<List<Profile>> { api("me", blocking = false).getBlocks(it) }.error!!.code)
        assertEquals(false, calls.contains("getSocialClient"))
    }

    @Test
    @Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
    fun theFriendsAndBlocksComeFromTheServerThroughTheSocialStore() {
        fun record(id: String, relationship: SocialRelationship) = PresenceRecord("me", id, relationship, "https://img/$id", "handle-$id")
        val store = SocialDatabaseManager(app, fake<SocialEventHandler> { _, _ -> null })
        val server = fake<SocialNetworkApi> { name, _ ->
            when (name) {
                "requestFriends" -> NetflixResult.withData(listOf(record("a", SocialRelationship.CONNECTED), record("b", SocialRelationship.CONNECTED)))
                "getBlockedPlayers" -> NetflixResult.withData(listOf(record("x", SocialRelationship.BLOCKED)))
                else -> null
            }
        }
        val friends = await<List<Profile>> { api("me", db = store, client = server).getFriends(it) }.data!!
        assertEquals(listOf("a" to "handle-a", "b" to "handle-b"), friends.map { it.playerId to it.handle })
        val blocked = await<List<Profile>> { api("me", db = store, client = server).getBlocks(it) }.data!!
        assertEquals(listOf("x"), blocked.map { it.playerId })
        val stored = kotlinx.coroutines.runBlocking { store.getAllEntries("me") }.map { it.ucid to it.relationship }
        assertEquals(setOf("a" to SocialRelationship.CONNECTED, "b" to SocialRelationship.CONNECTED, "x" to SocialRelationship.BLOCKED), stored.toSet())
    }

    @Test
    fun aFriendIsRemovedThroughTheSocialAgent() {
        val removed = await<String> { api("me").removeFriend("friend-1", it) }
        assertEquals("friend-1", removed.data)
        assertNull(removed.error)
        assertEquals(true, calls.contains("getAllEntries"))
    }

    private fun nextPanel(): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        var intent: Intent? = null
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
            Thread.sleep(5)
        }
        return intent
    }

    @Test
    fun eachModalOpensItsInGamePanelOnlyWhenAllowed() {
        api("me").showBlockPlayerModal("p-1")
        val block = nextPanel()!!
        assertEquals(InGameSocialActivity::class.java.name, block.component!!.className)
        assertEquals("BLOCK_CONFIRMATION", block.getStringExtra("InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"))
        assertEquals("p-1", block.getStringExtra("InGameSocialActivity.SOCIAL_PLAYER_ID"))

        api("me").showSocialModal("p-2")
        assertEquals("SOCIAL_PLAYER", nextPanel()!!.getStringExtra("InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"))
        api("me").showReportPlayerModal("p-3")
        assertEquals("REPORT_CONFIRMATION", nextPanel()!!.getStringExtra("InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"))

        // blocking off, or no profile: no panel
        api("me", blocking = false).showBlockPlayerModal("p-4")
        api(null).showReportPlayerModal("p-5")
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
