package com.netflix.games.social

import android.content.Intent
import android.os.Looper
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Metrics
import com.netflix.games.network.NetworkState
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.db.SocialDbServiceApi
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

    private fun api(player: String?, social: Boolean = true, blocking: Boolean = true): SocialApi {
        val profile = fake<UserProfile> { _, _ -> null }
        val agent = fake<UserAgent> { name, _ ->
            when (name) {
                "getCurrentPlayerId" -> player
                "getCurrentProfileGuid" -> player?.let { "guid-$it" }
                "getCurrentProfile" -> profile.takeIf { player != null }
                else -> null
            }
        }
        val db = fake<SocialDbServiceApi> { _, _ -> emptyList<Any>() }
        val manager = fake<SocialManager>(SocialDataSource::class.java) { name, args ->
            when (name) {
                "isSocialEnabled" -> social
                "isBlockingEnabled", "isReportingEnabled" -> blocking
                "getSocialDbService" -> db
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
