/*
 * Each test builds the social API over a fresh `SocialBackend` platform through `api()`. That call
 * also assigns `features`, so it must run before `features` is read. Game calls are asynchronous,
 * so results are collected with `await` under a 10 s limit. Panels are found by polling the
 * activities the application started. The backend's `friends`, `blocked`, `asked` and `sent` lists
 * seed the server and record what reached it. `@After` stops the backend.
 */
package com.netflix.games.social

import android.content.Intent
import android.os.Looper
import com.netflix.games.internal.await
import com.netflix.games.logging.Metrics
import com.netflix.games.network.AndroidNetworkState
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.FeatureFlag
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.GameFeaturesAgentImpl
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Through the social API as DependencyGraph builds it (SocialApiFactory over SocialServiceImpl) on the
 * platform's user agent and the social agent its game features agent hands out: the game's calls are refused without
 * a player (-3) or with the feature off (-9) before the network, the friends and blocks come from the server through
 * the social store, a friend's removal is sent to the server, and each modal opens its in-game social panel
 * (InGameSocialActivity) only when allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class SocialServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = SocialBackend()
    /**
     * Replaced by every `api()` call, so after several calls it refers to the most recent
     * platform.
     */
    private lateinit var features: GameFeaturesAgentImpl

    @After
    fun noPlatform() = backend.stop()

    /** The social API on a platform whose user has [player], with social (friends, presence) and blocking on or off. */
    private fun api(player: String?, social: Boolean = true, blocking: Boolean = true): SocialApi {
        // `blocking` drives the friends flag and `social` drives the presence flag; chat is always
        // on.
        val flags = SocialFeatureFlags(friends = FeatureFlag(blocking), presence = FeatureFlag(social), chat = FeatureFlag(true))
        // Only `getFeatureFlags` is answered, with the flags above; every other name gets null.
        features = backend.start(player) { name -> if (name == "getFeatureFlags") flags else null }
        val user = features.getHost().getAgent(UserAgent::class.java)!!
        return SocialApiFactory.create(app, user, features.socialDataSource(), AndroidNetworkState(app), object : Metrics {})
    }

    @Test
    fun callsWithoutAPlayerOrWithTheFeatureOffAreRefusedBeforeTheNetwork() {
        // With no player, the error is -3 "player not selected".
        val noPlayer = await<List<Profile>>(10_000) { api(null).getFriends(it) }
        assertEquals(com.netflix.games.Error(-3, "player not selected"), noPlayer.error)
        val off = await<Map<String, PresenceInfoResult>>(10_000) { api("me", social = false).getPresenceInfo(listOf("a"), it) }
        assertEquals(-9, off.error!!.code)
        // Turning off the friends flag through `blocking` makes `getBlocks` fail with -9.
        assertEquals(-9, await<List<Profile>>(10_000) { api("me", blocking = false).getBlocks(it) }.error!!.code)
        // Apart from "Achievements", nothing reached the backend, so all three refusals happened
        // before any social request was sent.
        assertEquals(emptyList<String>(), backend.asked.filter { it != "Achievements" })
    }

    @Test
    fun theFriendsAndBlocksComeFromTheServerThroughTheSocialStore() {
        backend.friends += listOf(SocialBackend.Player("a", "handle-a"), SocialBackend.Player("b", "handle-b"))
        backend.blocked += SocialBackend.Player("x", "handle-x")
        val api = api("me")
        // The friends come back in the order the backend holds them, with handles kept.
        val friends = await<List<Profile>>(10_000) { api.getFriends(it) }.data!!
        assertEquals(listOf("a" to "handle-a", "b" to "handle-b"), friends.map { it.playerId to it.handle })
        val blocked = await<List<Profile>>(10_000) { api.getBlocks(it) }.data!!
        assertEquals(listOf("x"), blocked.map { it.playerId })
        // After the API calls, the local store holds each player under the user "me": friends as
        // CONNECTED and blocked players as BLOCKED. The set comparison ignores order.
        val store = features.socialDataSource().getSocialDbService()
        val stored = runBlocking { store.getAllEntries("me") }.map { it.ucid to it.relationship }
        assertEquals(setOf("a" to SocialRelationship.CONNECTED, "b" to SocialRelationship.CONNECTED, "x" to SocialRelationship.BLOCKED), stored.toSet())
    }

    @Test
    fun aFriendIsRemovedOnTheServer() {
        backend.friends += SocialBackend.Player("friend-1", "Friend")
        val removed = await<String>(10_000) { api("me").removeFriend("friend-1", it) }
        assertEquals("friend-1", removed.data)
        assertNull(removed.error)
        // The backend records the operation name followed by its variables JSON.
        assertEquals(listOf("NgpFriendshipRemoveFriend {\"input\":{\"playerId\":\"friend-1\"}}"), backend.sent)
        // The backend's friend list no longer holds the removed friend.
        assertEquals(emptyList<SocialBackend.Player>(), backend.friends)
    }

    /**
     * The main looper is idled before each check, so a posted `startActivity` runs. After 10 s
     * with no activity started, null is returned.
     */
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
        val api = api("me")
        api.showBlockPlayerModal("p-1")
        val block = nextPanel()!!
        assertEquals(InGameSocialActivity::class.java.name, block.component!!.className)
        // The workflow type and player id travel as string extras keyed by names prefixed with
        // `InGameSocialActivity.`.
        assertEquals("BLOCK_CONFIRMATION", block.getStringExtra("InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"))
        assertEquals("p-1", block.getStringExtra("InGameSocialActivity.SOCIAL_PLAYER_ID"))

        api.showSocialModal("p-2")
        assertEquals("SOCIAL_PLAYER", nextPanel()!!.getStringExtra("InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"))
        api.showReportPlayerModal("p-3")
        assertEquals("REPORT_CONFIRMATION", nextPanel()!!.getStringExtra("InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"))

        // blocking off, or no profile: no panel
        api("me", blocking = false).showBlockPlayerModal("p-4")
        api(null).showReportPlayerModal("p-5")
        // A negative result needs a fixed wait: the background work gets 200 ms, then posted work
        // is run before checking that no activity was started.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
