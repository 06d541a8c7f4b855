/*
 * Builds AccessServiceImpl by hand over Java proxies: a ready platform that hands out the game
 * session config, a user agent and session config whose answers come from mutable test fields, and
 * a fixed GraphQL client. Tests change those fields and call checkPlayerAccess again, so each
 * answer reflects the state at call time. Logout requests land in calls, CL events land in events,
 * and the user listeners the service adds are kept so the test can fire onLogin. The offline test
 * uses a real UserAgentImpl on a small agent registry instead.
 */
package com.netflix.games.player.access

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.games.AppHolder
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.network.NetworkState
import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.ProfileGateConfig
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSnapshot
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.nfgsdk.internal.AppVisibility
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlayerEventManager
import com.netflix.nfgsdk.internal.config.GameSdkConfigProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Through the access service (AccessServiceImpl and its online workflow) on a
 * platform, a user agent and a game session given by the test: the check follows the sign-in state,
 * forced and shared logout and the game's NGP access (a failed check logs its error), offline (no
 * server asked) a player not signed in cannot go on, and a request opens the screen the check asks
 * for; the authorization code and the transfer info are read for the signed-in player; handlers hear
 * each change of the player.
 */
@RunWith(RobolectricTestRunner::class)
class AccessServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Names of the logout requests the user agent received, in order.
     */
    private val calls = CopyOnWriteArrayList<String>()
    /**
     * Events logged through AgentTests.clLogger; the failure test reads their classes.
     */
    private val events = CopyOnWriteArrayList<DiscreteEvent>()
    /**
     * Listeners the service added to the user agent; the handler test fires onLogin on them.
     */
    private val userListeners = CopyOnWriteArrayList<UserStatusListener>()
    /**
     * The fields below are read by the proxies at each call, so assigning one changes the outcome
     * of the next check.
     */
    private var state = UserAgent.UserState.SignedIn
    private var userType = UserType.MEMBER
    private var forceLogout = false
    private var sharedLogout = false
    /**
     * Unless a test changes it, the game's NGP access check fails with an internal error, so a
     * signed-in player with no logout ends in SHOW_ERROR.
     */
    private var ngpAccess: GameAccessResponse = GameAccessResponse.Failure(NetflixStatus(StatusCode.INTERNAL_ERROR))

    /**
     * Makes an instance of T, plus any extra interfaces, whose every method is answered by its
     * name. Null args, as for a method without parameters, become an empty array so answer always
     * gets an array.
     */
    private inline fun <reified T> proxy(vararg more: Class<*>, crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java, *more)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Answers every operation with the same successful authorization code body, parsed by the
     * operation's own adapter.
     */
    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            val json = "{\"ngpVendPlayerAuthorizationCode\":{\"__typename\":\"NGPVendPlayerAuthorizationCodeSuccess\",\"code\":\"c-42\"}}"
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), null, emptyMap())
        }
    }

    private val profile = proxy<UserProfile> { name, _ -> if (name == "getUcid") "player-1" else null }

    /**
     * Unlisted methods answer null. requestSharedLogout and requestNgpAccessLogout add their names
     * to calls, and addListener keeps the listener and returns null.
     */
    private val user = proxy<UserAgent> { name, args ->
        when (name) {
            "getUserState" -> state
            "startSsoFlow" -> CheckAccessResult(AccessState.SHOW_LOGIN_SCREEN, CommonStatus.OK)
            "getAccountGuid" -> "account-1"
            "performSharedLogoutCheck" -> sharedLogout
            "requestSharedLogout", "requestNgpAccessLogout" -> CommonStatus.OK.also { calls += name }
            "addListener" -> userListeners.add(args[0] as UserStatusListener).let { null }
            "getCurrentProfile" -> profile
            "getCurrentPlayerId" -> "player-1"
            "isProfileReadyToUse" -> true
            "getUserType" -> userType
            "getGuestAccountData" -> GuestAccountData("guest-1", null, null, null, "code-9", null, false, false)
            "getGraphQLClient" -> client
            else -> null
        }
    }

    /**
     * The game's session config: force logout and NGP access come from the test fields, and
     * offline access is not allowed.
     */
    private val session = proxy<GameSdkConfigProvider> { name, _ ->
        when (name) {
            "isForceLogoutRequired" -> forceLogout
            "checkNgpAccess" -> ngpAccess
            "isOfflineAccessAllowed" -> false
            "getSessionId" -> "session-1"
            else -> null
        }
    }

    /**
     * Also implements AgentHost. getAgent hands out the session only when it is an instance of the
     * requested class, and null otherwise.
     */
    private val platform = proxy<NetflixPlatform>(AgentHost::class.java) { name, args ->
        when (name) {
            "awaitInitialization" -> CommonStatus.OK
            "isReady" -> true
            "getAgent" -> session.takeIf { (args[0] as Class<*>).isInstance(it) }
            else -> null
        }
    }

    /**
     * Read by the online state at each call; the offline test sets it to false.
     */
    private var connected = true
    private val online = object : NetworkState {
        override fun isValidInternet() = connected
        override fun isCellular() = false
        override fun isDataRestricted() = false
    }

    private lateinit var service: AccessServiceImpl

    @Before
    fun setUp() {
        AppHolder.initialize(app)
        // the SDK's app context of this test's application (an earlier test's may be in place)
        ReflectionHelpers.setStaticField(GameAppContext::class.java, "instance", null)
        // the crash reporter that the service tells the player to
        CrashReporter.getInstance().initialize(app, "key", AppVisibility.of(app), proxy<ConfigAgent> { _, _ -> false })
        val appContext = GameAppContext.getInstance(app)
        // the game's activity is in front before the service starts, as in the game
        Robolectric.buildActivity(Activity::class.java).setup()
        // A PlayerEventManager is made only when the context has no event handler registry yet, so
        // an existing registry stays.
        if (appContext.getEventHandlerRegistry() == null) PlayerEventManager(appContext, platform)
        // Unconfined: the service's first check (at its creation) has ended when the constructor returns.
        service = AccessServiceImpl(platform, appContext, user, UserSnapshot(null), AgentTests.clLogger(events), online, Dispatchers.Unconfined)
    }

    /**
     * Runs one full check on the test thread and keeps only its state.
     */
    private fun check(): AccessState = runBlocking { service.checkPlayerAccess() }.validity

    @Test
    fun theCheckFollowsTheSignInStateTheLogoutRulesAndTheGamesAccess() {
        state = UserAgent.UserState.NotSignedIn
        assertEquals(AccessState.SHOW_LOGIN_SCREEN, check())

        state = UserAgent.UserState.SignedIn
        forceLogout = true
        // A forced logout loses access and makes the service call requestNgpAccessLogout once.
        assertEquals(AccessState.PLAYER_ACCESS_LOST, check())
        assertEquals(listOf("requestNgpAccessLogout"), calls)

        forceLogout = false
        sharedLogout = true
        // A shared logout loses access too, this time through requestSharedLogout.
        assertEquals(AccessState.PLAYER_ACCESS_LOST, check())
        assertEquals(listOf("requestNgpAccessLogout", "requestSharedLogout"), calls)

        sharedLogout = false
        events.clear()
        // With no logout, the failing NGP access from the default field makes the result
        // SHOW_ERROR.
        assertEquals(AccessState.SHOW_ERROR, check())
        // a failed check logs its error before its end
        assertEquals(listOf(PlayerAccessCheck::class, PlayerAccessCheckError::class, PlayerAccessCheckEnd::class), events.map { it::class })

        state = UserAgent.UserState.SignedInAwaitTos
        // A signed-in player still waiting for the terms gets the registration screen.
        assertEquals(AccessState.SHOW_REGISTRATION_SCREEN, check())
    }

    @Test
    fun offlineAPlayerWhoIsNotSignedInCannotGoOnAndNoServerIsAsked() {
        // the user agent of the platform, not signed in: the offline check reads its state
        val logger = AgentTests.clLogger()
        // The real user agent's registry holds only an MslAgent and a ConfigAgent proxy whose
        // profile gate config is false, false.
        val agents = mutableListOf<Agent>(
            MslAgent(AgentTests.clientContext(app), CryptoErrorManager(app, logger), emptyList(), logger),
            proxy<ConfigAgent> { name, _ -> if (name == "getProfileGateConfig") ProfileGateConfig(false, false) else null },
        )
        val userAgent = UserAgentImpl(AgentTests.clientContext(app), emptyList(), logger)
        userAgent.setHost(object : AgentRegistry {
            // Returns the first agent of the asked class, or null.
            override fun <T : Agent> getAgent(clazz: Class<T>): T? = agents.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
            override fun getShareSheetPresenter(): SdkUiApi = throw UnsupportedOperationException()
            override fun getNgpStore(): NgpStoreApi = throw UnsupportedOperationException()
        })
        // With connected false, the online state reports no valid internet, so the check takes its
        // offline path.
        connected = false
        // A new service replaces the one from setUp, built on the real user agent and the default
        // CL logger.
        service = AccessServiceImpl(platform, GameAppContext.getInstance(app), userAgent, UserSnapshot(null), DefaultClLogger(), online, Dispatchers.Unconfined)

        val result = runBlocking { service.checkPlayerAccess() }
        assertEquals(AccessState.SHOW_ERROR, result.validity)
        // The status is SDK_INIT_FAILED.
        assertEquals(CommonStatus.SDK_INIT_FAILED, result.status)
    }

    /** Runs requestPlayerAccess until it starts a screen (it then waits for that screen's result): the screen. */
    private fun screenOfTheRequest(): String? {
        // The request runs on GlobalScope. The loop idles the main looper every 10 ms, for up to
        // 10 seconds, and takes the first activity started on the app.
        val request = GlobalScope.launch { service.requestPlayerAccess(false) }
        var started: Intent? = null
        val deadline = System.nanoTime() + 10_000_000_000
        while (started == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            Thread.sleep(10)
        }
        // The request is still waiting for the screen's result, so it is cancelled before
        // returning; the result is null if no screen started.
        request.cancel()
        return started?.component?.className
    }

    @Test
    fun aRequestShowsTheScreenThatTheCheckAsksFor() {
        // Even before the first request, the result of the check made at construction is reset so
        // the request sees NotSignedIn.
        runBlocking { service.resetPlayerAccess() }
        state = UserAgent.UserState.NotSignedIn
        assertEquals(SdkAuthActivity::class.java.name, screenOfTheRequest())

        // a reset result is checked again: signed in, the game's access fails
        runBlocking { service.resetPlayerAccess() }
        state = UserAgent.UserState.SignedIn
        // Signed in, with the default failing NGP access, the request opens the error screen.
        assertEquals(SdkErrorActivity::class.java.name, screenOfTheRequest())
    }

    @Test
    fun theAuthorizationCodeAndTheTransferInfoAreReadForTheSignedInPlayer() {
        // fetchPlayerToken returns the code from the fixed GraphQL body.
        assertEquals("c-42", runBlocking { service.fetchPlayerToken() }.data)

        // Transfer info combines the current player id with the guest id and code from the guest
        // account data.
        assertEquals(PlayerTransferInfo("player-1", "guest-1", "code-9"), service.getPlayerTransferInfo().data)
        userType = UserType.GUEST
        // A guest player gets an error instead of transfer info.
        assertEquals(-5102, service.getPlayerTransferInfo().error?.code)
    }

    @Test
    fun handlersHearEachChangeOfThePlayerUntilTheyAreRemoved() {
        val heard = CopyOnWriteArrayList<PlayerAccessEvent>()
        val handler = object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) { heard += event }
            override fun onPlayerTransfer(playerTransferInfo: PlayerTransferInfo) {}
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
        }
        check()
        service.addEventHandler(handler)
        // The player was set up with the session: a late handler hears the current player at once.
        assertEquals(listOf(PlayerAccessEvent(PlayerAccessInfo("player-1", MembershipStatus.MEMBER), null)), heard)

        // The login event reaches the handler only once the main looper has been idled.
        userListeners.forEach { it.onLogin() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, heard.size)

        service.removeEventHandler(handler)
        // After removal, the same login reaches no handler, so the count stays at 2.
        userListeners.forEach { it.onLogin() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(heard.size == 2)
    }
}
