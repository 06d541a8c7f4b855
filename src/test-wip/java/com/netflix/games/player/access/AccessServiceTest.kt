package com.netflix.games.player.access

import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.games.AppHolder
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.network.NetworkState
import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.AppVisibility
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlayerEventManager
import com.netflix.nfgsdk.internal.config.GameSdkConfigProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphqlClient
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * S1, S2, S3 and S6 through the access service (AccessServiceImpl and its online workflow) on a
 * platform, a user agent and a game session given by the test: the check follows the sign-in state,
 * forced and shared logout and the game's NGP access; the authorization code and the transfer info
 * are read for the signed-in player; handlers hear each change of the player.
 */
@RunWith(RobolectricTestRunner::class)
class AccessServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val calls = CopyOnWriteArrayList<String>()
    private val userListeners = CopyOnWriteArrayList<UserStatusListener>()
    private var state = UserAgent.UserState.SignedIn
    private var userType = UserType.MEMBER
    private var forceLogout = false
    private var sharedLogout = false
    private var ngpAccess: GameAccessResponse = GameAccessResponse.Failure(NetflixStatus(StatusCode.INTERNAL_ERROR))

    private inline fun <reified T> proxy(vararg more: Class<*>, crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java, *more)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val client = object : GraphqlClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            val json = "{\"ngpVendPlayerAuthorizationCode\":{\"__typename\":\"NGPVendPlayerAuthorizationCodeSuccess\",\"code\":\"c-42\"}}"
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), null, emptyMap())
        }
    }

    private val profile = proxy<UserProfile> { name, _ -> if (name == "getUcid") "player-1" else null }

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

    private val session = proxy<GameSdkConfigProvider> { name, _ ->
        when (name) {
            "isForceLogoutRequired" -> forceLogout
            "checkNgpAccess" -> ngpAccess
            "isOfflineAccessAllowed" -> false
            "getSessionId" -> "session-1"
            else -> null
        }
    }

    private val platform = proxy<NetflixPlatform>(AgentHost::class.java) { name, args ->
        when (name) {
            "awaitInitialization" -> CommonStatus.OK
            "isReady" -> true
            "getAgent" -> session.takeIf { (args[0] as Class<*>).isInstance(it) }
            else -> null
        }
    }

    private val online = object : NetworkState {
        override fun isValidInternet() = true
        override fun isCellular() = false
        override fun isDataRestricted() = false
    }

    private lateinit var service: AccessServiceImpl

    @Before
    fun setUp() {
        AppHolder.initialize(app)
        // The SDK's start (NetflixSdkImpl.start) sets up the crash reporter that the service tells the player to.
        CrashReporter.getInstance().initialize(app, "key", AppVisibility.of(app), proxy<ConfigAgent> { _, _ -> false })
        val appContext = GameAppContext.getInstance(app)
        if (appContext.getEventHandlerRegistry() == null) PlayerEventManager(appContext, platform)
        // Unconfined: the service's first check (at its creation) has ended when the constructor returns.
        service = AccessServiceImpl(platform, appContext, user, UserSnapshot(null), DefaultClLogger(), online, Dispatchers.Unconfined)
    }

    private fun check(): AccessState = runBlocking { service.checkPlayerAccess() }.validity

    @Test
    fun theCheckFollowsTheSignInStateTheLogoutRulesAndTheGamesAccess() {
        state = UserAgent.UserState.NotSignedIn
        assertEquals(AccessState.SHOW_LOGIN_SCREEN, check())

        state = UserAgent.UserState.SignedIn
        forceLogout = true
        assertEquals(AccessState.PLAYER_ACCESS_LOST, check())
        assertEquals(listOf("requestNgpAccessLogout"), calls)

        forceLogout = false
        sharedLogout = true
        assertEquals(AccessState.PLAYER_ACCESS_LOST, check())
        assertEquals(listOf("requestNgpAccessLogout", "requestSharedLogout"), calls)

        sharedLogout = false
        assertEquals(AccessState.SHOW_ERROR, check())

        state = UserAgent.UserState.SignedInAwaitTos
        assertEquals(AccessState.SHOW_REGISTRATION_SCREEN, check())
    }

    @Test
    fun theAuthorizationCodeAndTheTransferInfoAreReadForTheSignedInPlayer() {
        assertEquals("c-42", runBlocking { service.fetchPlayerToken() }.data)

        assertEquals(PlayerTransferInfo("player-1", "guest-1", "code-9"), service.getPlayerTransferInfo().data)
        userType = UserType.GUEST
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

        userListeners.forEach { it.onLogin() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, heard.size)

        service.removeEventHandler(handler)
        userListeners.forEach { it.onLogin() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(heard.size == 2)
    }
}
