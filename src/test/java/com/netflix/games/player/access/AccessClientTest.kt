/*
 * Builds the access API with AccessClientImpl.create over a fake access service that records each
 * call in asked. The answer helper makes a callback-style call, then idles the Robolectric main
 * looper until the callback runs, so results the client posts to the main thread get delivered. It
 * also reports whether the callback ran on that thread.
 */
package com.netflix.games.player.access

import android.app.Activity
import android.os.Looper
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.metrics.ApiMetrics
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Through the access API: a player access request asks the access service without prompting
 * and hands its answer to the game on the main thread; the deprecated UI call prompts and answers
 * nothing; the authorization code is the service's player token.
 */
@RunWith(RobolectricTestRunner::class)
class AccessClientTest {
    /**
     * Calls on the fake service, in the order they arrive. The test thread reads this list while
     * the client adds to it.
     */
    private val asked = CopyOnWriteArrayList<String>()

    private val service = object : AccessService {
        override suspend fun checkPlayerAccess(): CheckAccessResult = CheckAccessResult.notReady()
        override suspend fun resetPlayerAccess() {}
        // Records whether the client asked for a prompt, then always grants member access.
        override suspend fun requestPlayerAccess(userPromptForAccess: Boolean): NetflixResult<PlayerAccessInfo> {
            asked += "access prompt=$userPromptForAccess"
            return NetflixResult.withData(PlayerAccessInfo("ucid-1", MembershipStatus.MEMBER))
        }
        override fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo> = NetflixResult.withError(-2)
        // Always fails with code -2, so the authorization code call answers with that error.
        override suspend fun fetchPlayerToken(): NetflixResult<String> {
            asked += "token"
            return NetflixResult.withError(-2, "Platform is not initialized")
        }
        override fun showUpgradeMembership() {}
        override fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit> = NetflixResult.withData(Unit)
        override fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit> = NetflixResult.withData(Unit)
        override fun addEventHandler(listener: EventHandler) {}
        override fun removeEventHandler(handler: EventHandler) {}
    }

    private val api: AccessApi = AccessClientImpl.create(service, object : ApiMetrics {})

    /**
     * result is set inside the callback, together with whether the callback ran on the main
     * looper. The loop idles the main looper every 5 ms, for up to 10 seconds, so posted callbacks
     * get to run. result!! fails the test if no answer came.
     */
    private fun <T> answer(call: (Callback<T>) -> Unit): Pair<NetflixResult<T>, Boolean> {
        var result: Pair<NetflixResult<T>, Boolean>? = null
        call { result = it to (Looper.myLooper() == Looper.getMainLooper()) }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    @Test
    fun aPlayerAccessRequestAnswersTheGameOnTheMainThreadWithoutPrompting() {
        val (result, onMain) = answer<PlayerAccessInfo> { api.requestPlayerAccess(it) }

        assertEquals(PlayerAccessInfo("ucid-1", MembershipStatus.MEMBER), result.data)
        assertTrue(onMain)
        // requestPlayerAccess reached the service once, with prompt false.
        assertEquals(listOf("access prompt=false"), asked)
    }

    @Test
    fun theAuthorizationCodeIsThePlayerTokenAndTheOldUiCallPrompts() {
        val (code, _) = answer<String> { api.getPlayerAuthorizationCode(it) }
        // The service's error code passes through unchanged as the error of the code result.
        assertEquals(-2, code.error!!.code)

        @Suppress("DEPRECATION")
        api.showNetflixAccessUIIfNecessary()
        val deadline = System.currentTimeMillis() + 10_000
        while (asked.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertEquals(listOf("token", "access prompt=true"), asked)
    }
}
