/*
 * Builds GameUserManagerImpl over dynamic proxies for UserAgent and ConfigAgent and records the
 * name and first argument of each user agent call in calls. Each test scripts the user agent by
 * method name: it answers reads, invokes the callback passed in as an argument to give a success
 * or failure, throws a coroutine timeout, or captures the listener wrapper that the manager
 * registers. The config proxy always reports an active trial, so results that carry the trial
 * status are checked against it.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.AppHolder
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The user manager the SDK's screens wait for: GameUserManagerImpl turns
 * the user agent's callbacks into results that carry the game's trial status, turns a timeout into
 * a result instead of an exception, and hands the user agent's events on to the screens' listeners
 * (profile changes only when playback was attempted). The user agent and the config are given by
 * the test.
 */
@RunWith(RobolectricTestRunner::class)
class GameUserManagerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read by tests to find arguments that the manager passed on, such as the flow id or the
     * listener wrapper.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * Gets a real TimeoutCancellationException by letting a 1 ms withTimeout expire around a 1 s
     * delay; if no timeout fired, the AssertionError stops the test class from being built.
     */
    private val timeout: TimeoutCancellationException = runBlocking {
        try {
            withTimeout(1) { delay(1_000) }
            throw AssertionError("no timeout")
        } catch (e: TimeoutCancellationException) {
            e
        }
    }

    private val ann: UserProfile = proxy { name, _ -> if (name == "getProfileName") "Ann" else null }

    /**
     * Every interface method goes to answer with its name and arguments, and an empty array
     * replaces the null that the proxy passes for no-argument calls; null is fine for object
     * returns, but unboxing null for a primitive return throws.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun manager(userAgent: (String, Array<out Any?>) -> Any?): GameUserManagerImpl {
        AppHolder.initialize(app)
        val agent: UserAgent = proxy { name, args -> calls += name to args.firstOrNull(); userAgent(name, args) }
        val config: ConfigAgent = proxy { name, _ -> if (name == "getGameTrialStatus") NGP_GameTrialStatus.ACTIVE else null }
        return GameUserManagerImpl(AgentTests.clientContext(app), emptyList(), AgentTests.clLogger(), agent, config)
    }

    @Test
    fun startsAndReadsTheUserAgent() {
        val manager = manager { name, _ ->
            when (name) {
                "getAllProfiles" -> arrayOf(ann)
                "getCurrentProfile" -> ann
                "getUserType" -> null
                else -> null
            }
        }
        assertEquals(CommonStatus.OK, AgentTests.start(manager))
        assertEquals("GameUserManager", manager.getAgentName())
        assertSame(ann, manager.userProfile)
        assertSame(ann, manager.profiles!!.single())
        assertNull(manager.userType)
    }

    @Test
    fun configAndSignupResultsCarryTheirStatus() = runBlocking {
        val failed: Status = CommonStatus.LOGIN_CONFIG_MISSING_DATA
        // Each branch completes the manager's suspend call by calling back through the callback
        // passed in as an argument; the index is where that callback sits, third for
        // signupAccountConfirm.
        val manager = manager { name, args ->
            when (name) {
                "getNgpRegistrationConfiguration" -> (args[0] as UserAgent.NgpRegistrationConfigCallback).onFailure(failed)
                "signupCreateGuestAccount" -> (args[0] as UserAgent.NgpSignupStepCallback).onSignupStepSuccess(null)
                "signupAccountConfirm" -> (args[2] as UserAgent.NgpSignupStepCallback).onSignupStepFail(failed, null as SignupFlowState?)
            }
            null
        }
        val registration = manager.getRegistrationConfig()
        assertSame(failed, registration.status)
        // The trial status comes from the config proxy, not the user agent, and is attached even
        // to a failed result.
        assertEquals(NGP_GameTrialStatus.ACTIVE, registration.gameTrialStatus)
        assertNull(registration.config)
        assertEquals(CommonStatus.OK, manager.createGuestAccount().status)
        assertSame(failed, manager.confirmSignupAccount("flow-1", NGPSignupAccountConfirmInputFields()).status)
        // The flow id reaches the user agent as the first argument of signupAccountConfirm.
        assertEquals("flow-1", calls.last { it.first == "signupAccountConfirm" }.second)
    }

    @Test
    fun aTimeoutIsAnAnswerNotAnException() = runBlocking {
        // Every user agent call throws the prepared timeout; each manager method turns it into
        // NOT_READY or a null profile, or, for the guest claim, an error with code -1.
        val manager = manager { _, _ -> throw timeout }
        val switched = manager.selectProfile("p2", "1234")!!
        assertEquals(CommonStatus.NOT_READY, switched.status)
        assertNull(switched.profile)
        assertEquals(CommonStatus.NOT_READY, manager.logout())
        assertEquals(CommonStatus.NOT_READY, manager.login(LoginParams.Full("a@b.c", "pw"))!!.status)
        val claim: NetflixResult<String>? = manager.claimGuestAccount("guid", true)
        assertEquals(-1, claim!!.error!!.code)
        assertEquals(CommonStatus.NOT_READY, manager.refreshProfiles())
    }

    @Test
    fun listenersHearLoginLogoutAndPlaybackProfileChanges() {
        val heard = mutableListOf<String>()
        val manager = manager { name, _ ->
            when (name) {
                "getCurrentProfile" -> ann
                "getCurrentProfileGuid" -> "g-ann"
                else -> null
            }
        }
        val listener = object : GameUserManager.UserStateListenerAdapter() {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?, flowState: SignupFlowState?) {
                heard += "login ${status.isSuccess()} $profileId $name"
            }
            override fun onLogoutComplete(status: Status, message: String?) { heard += "logout $message" }
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                heard += "profile $userId $name"
            }
        }
        manager.addListener(listener)
        // addListener on the manager registers a wrapper with the user agent; the test fires the
        // wrapper's events as the user agent would.
        val wrapper = calls.single { it.first == "addListener" }.second as UserStatusListener
        wrapper.onLogin()
        // A profile change with false is not passed on; only the true call adds a profile line.
        wrapper.onProfileChange(false)
        wrapper.onProfileChange(true)
        wrapper.onLogout(UserAgent.LogoutReason.SharedLogout)
        // Login and profile lines take the guid from getCurrentProfileGuid and the name from the
        // current profile; the logout message is the reason's name.
        assertEquals(listOf("login true g-ann Ann", "profile g-ann Ann", "logout SharedLogout"), heard)
        manager.removeListener(listener)
        // removeListener hands back the very wrapper that was added, and no other object ever
        // reaches it.
        assertSame(wrapper, calls.single { it.first == "removeListener" }.second)
        assertTrue(calls.none { it.first == "removeListener" && it.second !== wrapper })
    }
}
