/*
 * Runs UserAgentImpl inside a small agent registry with real MSL, device auth and logging agents,
 * proxies for the config and network agents, a GraphQL server and a shared store given by the
 * test. Each test first logs in, which scripts the server to answer the login mutation and the
 * account refresh, then pumps the main looper until the listener hears the login. Results are
 * checked three ways: the statuses returned, the listener's recorded calls, and what the server
 * and the shared store received. Tests change server.answer, server.error, the store's logout blob
 * or the network state to reach each branch.
 */
package com.netflix.mediaclient.service.user

import android.app.Application
import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.games.AppHolder
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.logging.LoggingDependenciesFactory
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ClaimGuestMutation
import com.netflix.nfgsdk.internal.graphql.data.LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user agent's rules for player access, driven through UserAgentImpl with the platform's
 * interfaces given by the test: a login signs the player in and tells the listeners; a forced logout
 * deletes the shared SSO token and writes the shared logout, a shared logout does neither; guests never
 * take part in shared logout; a profile switch goes to the server online and to the stored tokens and
 * PIN offline; a guest account claim is reported to the listeners or fails with its error code.
 */
@RunWith(RobolectricTestRunner::class)
class UserAgentImplTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Copy-on-write lists let the test read these while the agent's work on other threads may
     * still append to them.
     */
    private val events = CopyOnWriteArrayList<DiscreteEvent>()
    private val clientContext = AgentTests.clientContext(app)
    private val clLogger = AgentTests.clLogger(events)

    /** The server: answers each operation with what [answer] gives, else fails as if offline; keeps what it was sent. */
    private class Server : GraphQLClient {
        val sent = CopyOnWriteArrayList<Operation<*>>()
        // By default nothing is answered, so every operation fails as offline until a test scripts
        // it.
        var answer: (Operation<*>) -> Operation.Data? = { null }
        /** While set, each operation is answered with this error and no data. */
        var error: String? = null

        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent.add(operation)
            // Answers with the error and null data, the shape that the last test uses for a claim
            // that returns only errors.
            error?.let { return ApolloResponse(operation, null, listOf(Error(it))) }
            // A null answer becomes a network exception, the failure an offline device would get.
            val data = answer(operation) ?: throw ApolloNetworkException("offline")
            return ApolloResponse(operation, data as D, null)
        }
    }

    /** The store shared with the sibling apps: keeps what is written, answers the logout store with [logoutBlob]. */
    private class SharedStore : NgpStoreApi {
        val ssoWrites = CopyOnWriteArrayList<NgpStoreApi.NgpSsoStoreBlob>()
        val logoutWrites = CopyOnWriteArrayList<NgpStoreApi.LogoutStoreBlob>()
        var logoutBlob: NgpStoreApi.LogoutStoreBlob? = null
        var logoutReads = 0

        /**
         * Every read except the logout store answers null at once, so the agent sees empty shared
         * state there.
         */
        override fun readSsoStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob>) = callback.onNgpStoreReadDone(null)
        override fun writeSsoStore(blob: NgpStoreApi.NgpSsoStoreBlob) { ssoWrites.add(blob) }
        override fun readDeviceIdStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob>) = callback.onNgpStoreReadDone(null)
        override fun writeDeviceIdStore(blob: NgpStoreApi.NgpDeviceIdStoreBlob) {}
        override fun readDeviceIdMutex(callback: NgpStoreApi.ReadCallback<Boolean>) = callback.onNgpStoreReadDone(null)
        override fun readFeatureFlagsStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.FeatureFlagsBlob>) = callback.onNgpStoreReadDone(null)
        override fun writeFeatureFlagsStore(blob: NgpStoreApi.FeatureFlagsBlob) {}
        override fun readLogoutStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob>) {
            logoutReads++
            val blob = logoutBlob
            // The blob goes through the callback's own validity check first, so a blob that the
            // check rejects reads as absent.
            callback.onNgpStoreReadDone(if (callback.isResponseValid(blob)) blob else null)
        }
        /**
         * Null writes are skipped, so logoutWrites counts only real blobs.
         */
        override fun writeLogoutStore(blob: NgpStoreApi.LogoutStoreBlob?) { blob?.let { logoutWrites.add(it) } }
    }

    /**
     * Records each status callback as a label; the logout label carries the reason's name.
     */
    private class Recorder : UserStatusListener {
        val calls = CopyOnWriteArrayList<String>()
        override fun onLogin() { calls.add("login") }
        override fun onLogout(reason: UserAgent.LogoutReason) { calls.add("logout:$reason") }
        override fun onProfileChange(profileChanged: Boolean) { calls.add("profile:$profileChanged") }
        override fun onPlayerTransfer() { calls.add("transfer") }
    }

    private val server = Server()
    private val store = SharedStore()
    private val listener = Recorder()
    private var sharedLogoutDisabled = false
    private lateinit var agent: UserAgentImpl

    /**
     * Every method answers by name alone; returning null for a primitive return would throw, so
     * the scripts must cover such methods, as the config proxy does for its Boolean answers.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun startAgent() {
        AppHolder.initialize(app)
        val crypto = CryptoErrorManager(app, clLogger)
        val agents = mutableListOf<Agent>(
            MslAgent(clientContext, crypto, emptyList(), clLogger),
            DeviceAuthAgent(clientContext, emptyList(), clLogger, crypto),
            LoggingAgent(clientContext, LoggingDependenciesFactory.create(app)!!, emptyList(), clLogger),
            proxy<ConfigAgent> { name ->
                when (name) {
                    "getProfileGateConfig" -> ProfileGateConfig(false, false)
                    "isSsoDisabled" -> false
                    "isSharedLogoutDisabled" -> sharedLogoutDisabled
                    "getGameTrialStatus" -> NGP_GameTrialStatus.NONE
                    else -> null
                }
            },
            proxy<NetworkAgent> { name -> if (name == "getGraphQLRepository") server else null },
        )
        val registry = object : AgentRegistry {
            // Returns the first registered agent that is an instance of the class, else null, so
            // each proxy matches only the interface it implements.
            override fun <T : Agent> getAgent(clazz: Class<T>): T? = agents.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
            // No share sheet is provided; any call to it fails the test.
            override fun getShareSheetPresenter(): SdkUiApi = throw UnsupportedOperationException()
            override fun getNgpStore(): NgpStoreApi = store
        }
        agent = UserAgentImpl(clientContext, emptyList(), clLogger)
        // the init handlers find the user agent in its host, as in the platform
        agents.add(agent)
        // as the platform does, every agent runs in the one registry
        agents.filterIsInstance<ServiceAgent>().forEach { it.setHost(registry) }
        // Start must report OK before any test runs; the listener is added only afterwards, so
        // startup callbacks are not recorded.
        assertEquals(StatusCode.OK, AgentTests.start(agent)?.getStatusCode())
        agent.addListener(listener)
    }

    /**
     * Pumps the main looper every 10 ms until the condition holds or 10 s pass, then idles once
     * more so that work posted by the last step also runs; it never fails by itself and leaves
     * that to the assertions that follow.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The player id and name come from the guid, so p-2 gives player-p-2 and name-p-2.
     */
    private fun profile(guid: String, owner: Boolean, pinLocked: Boolean = false) = AccountFields.Profile(
        "Profile",
        ProfileFields(guid, "player-$guid", "name-$guid", owner, false, pinLocked, "en", null, null, null, null),
    )

    /**
     * p-1 is the owner and p-2 a PIN-locked non-owner; the profile switch test relies on both.
     */
    private fun account(status: MembershipStatus) =
        AccountFields("owner-1", false, listOf(profile("p-1", owner = true), profile("p-2", owner = false, pinLocked = true)), status)

    private fun loginSuccess(status: MembershipStatus) = LoginMutation.Data(
        LoginMutation.Login(
            "LoginSuccess",
            LoginMutation.OnLoginSuccess(LoginMutation.LoginSuccess("LoginSuccess", account(status))),
            null,
            null,
        ),
    )

    /**
     * Answers the account refresh as well as the login; NON_REGISTERED_MEMBER is the status that
     * the shared logout test uses for a guest.
     */
    private fun login(status: MembershipStatus = MembershipStatus.CURRENT_MEMBER): UserAgent.LoginResult {
        server.answer = {
            when (it) {
                is LoginMutation -> loginSuccess(status)
                is RefreshAccountQuery -> RefreshAccountQuery.Data(RefreshAccountQuery.RefreshAccount("account", account(status)))
                else -> null
            }
        }
        // The suspend call blocks the test thread; the listener hears of it later on the main
        // looper, hence the wait.
        val result = runBlocking { agent.loginUser(LoginParams.Full("player@example.com", "secret")) }
        idleUntil { "login" in listener.calls }
        return result
    }

    @Test
    fun aLoginSignsThePlayerInAndTellsTheListeners() {
        val result = login()

        assertEquals(StatusCode.OK, result.status.getStatusCode())
        // The owner profile p-1 becomes current.
        assertEquals("p-1", result.userGuid)
        assertEquals(listOf("login"), listener.calls)
        assertTrue(agent.isUserLoggedIn())
        assertEquals("p-1", agent.getCurrentProfileGuid())
        assertEquals(UserType.MEMBER, agent.getUserType())
        // the primary profile has no gamer identity yet: it must be selected before play
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, agent.getUserState())
        // MSL holds user credentials for the profile after login; the forced logout test checks
        // that they are gone.
        assertTrue(agent.mslLazy.value.hasUserCredentials("p-1"))
        assertTrue(events.any { it is SignInSucceeded })
        // the login went out with the credentials the player gave
        assertTrue(server.sent.first() is LoginMutation)
    }

    @Test
    fun anAutoPlayLoginToAnAccountOfKidsProfilesOnlyStillSignsIn() {
        val kids = AccountFields("owner-1", false, listOf(AccountFields.Profile("Profile",
            ProfileFields("p-k", "player-p-k", "name-p-k", true, true, false, "en", null, null, null, null))), MembershipStatus.CURRENT_MEMBER)
        server.answer = {
            when (it) {
                is LoginMutation -> LoginMutation.Data(LoginMutation.Login("LoginSuccess",
                    LoginMutation.OnLoginSuccess(LoginMutation.LoginSuccess("LoginSuccess", kids)), null, null))
                is RefreshAccountQuery -> RefreshAccountQuery.Data(RefreshAccountQuery.RefreshAccount("account", kids))
                else -> null
            }
        }
        // auto-selection finds no non-kids profile to pick: the login stands without one
        val result = runBlocking { agent.loginUser(LoginParams.Full("player@example.com", "secret", autoPlay = true)) }
        assertEquals(StatusCode.OK, result.status.getStatusCode())
        assertTrue(agent.isUserLoggedIn())
    }

    @Test
    fun aForcedLogoutDeletesTheSsoTokenAndWritesTheSharedLogout() {
        login()
        // The reason given here reaches the listener unchanged.
        val status = runBlocking { agent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout) }
        idleUntil { listener.calls.any { it.startsWith("logout") } }

        assertEquals(StatusCode.OK, status.getStatusCode())
        assertEquals("logout:NgpAccessDeniedLogout", listener.calls.last())
        // Exactly one SSO write, and its token is null: the shared token is deleted by writing a
        // blob without one.
        assertEquals(listOf<String?>(null), store.ssoWrites.map { it.ssoToken })
        // The shared logout record names p-1, the profile that was signed in.
        assertEquals("p-1", store.logoutWrites.single().accountGuid)
        assertFalse(agent.isUserLoggedIn())
        assertNull(agent.getCurrentProfile())
        assertFalse(agent.mslLazy.value.hasUserCredentials("p-1"))
        // a second logout finds nobody signed in and reports OK without writing again
        assertEquals(StatusCode.OK, runBlocking { agent.logoutUser() }.getStatusCode())
        assertEquals(1, store.logoutWrites.size)
    }

    @Test
    fun aSharedLogoutKeepsTheTokenAndWritesNothingAndGuestsAreLeftOut() {
        login()
        // another app of this account logged out after this app last serviced one
        store.logoutBlob = NgpStoreApi.LogoutStoreBlob().apply {
            writer = "com.example.sibling"
            accountGuid = "p-1"
            sharedSignOutTime = System.currentTimeMillis() + 60_000
        }
        assertTrue(runBlocking { agent.performSharedLogoutCheck("p-1") })
        assertFalse(runBlocking { agent.performSharedLogoutCheck("other-account") })

        assertEquals(StatusCode.OK, runBlocking { agent.requestSharedLogout() }.getStatusCode())
        idleUntil { listener.calls.any { it.startsWith("logout") } }
        assertEquals("logout:SharedLogout", listener.calls.last())
        // Unlike the forced logout, nothing is written to the SSO or logout store.
        assertTrue(store.ssoWrites.isEmpty())
        assertTrue(store.logoutWrites.isEmpty())
        assertFalse(agent.isUserLoggedIn())

        // a guest never reads the shared logout store and is not signed out by it
        login(MembershipStatus.NON_REGISTERED_MEMBER)
        // The read count is noted first to prove that the guest's check never touches the store.
        val reads = store.logoutReads
        assertFalse(runBlocking { agent.performSharedLogoutCheck("p-1") })
        assertEquals(reads, store.logoutReads)
        assertEquals(StatusCode.OK, runBlocking { agent.requestSharedLogout() }.getStatusCode())
        // The shared logout request still reports OK but leaves the guest signed in.
        assertTrue(agent.isUserLoggedIn())
    }

    /**
     * The switch reply carries access token at-2 and player id player-9; its ngpProfile id differs
     * from the account profile guid p-2 that the test selects.
     */
    private val switchSuccess =
        "{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchSuccess\",\"accessToken\":{\"token\":\"at-2\"}," +
            "\"ngpProfile\":{\"id\":\"gp-2\"},\"ngpAuthenticatedUser\":{\"id\":\"player-9\"}}}"

    @Test
    fun aProfileSwitchGoesToTheServerOnlineAndToTheStoredTokensAndPinOffline() {
        login()
        // With the network reported as available, selectProfile takes the server path.
        AgentTests.network(true, app)
        server.answer = { operation ->
            if (operation is ProfileSwitchQuery) operation.adapter().fromJson(jsonReader(switchSuccess), CustomScalarAdapters.Empty) else null
        }
        val switched = runBlocking { agent.selectProfile("p-2", "1234") }
        assertEquals(StatusCode.OK, switched.status.getStatusCode())
        assertEquals("p-2", switched.profile?.getProfileGuid())
        assertEquals("at-2", switched.profile?.getGamerAccessToken())
        assertEquals("player-9", agent.getCurrentPlayerId())
        assertEquals(UserAgent.UserState.SignedIn, agent.getUserState())
        // The switch changed the profile, so the listener hears profile:true.
        assertTrue("profile:true" in listener.calls)

        // offline: the locked profile opens only with the PIN that opened it online
        AgentTests.network(false, app)
        // Offline switches must not reach the server; the count taken here is compared at the end.
        val sentBefore = server.sent.size
        // Offline, a wrong PIN for p-2 gives PROFILE_ACCESS_PIN_INCORRECT, while the PIN used
        // online opens it.
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, runBlocking { agent.selectProfile("p-2", "0000") }.status.getStatusCode())
        assertEquals(StatusCode.OK, runBlocking { agent.selectProfile("p-2", "1234") }.status.getStatusCode())
        // a profile never switched to online has no gamer token to play offline with
        assertEquals(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING, runBlocking { agent.selectProfile("p-1", null) }.status.getStatusCode())
        // A guid that is not in the account gives SWITCH_PROFILE_UNKNOWN_ID.
        assertEquals(StatusCode.SWITCH_PROFILE_UNKNOWN_ID, runBlocking { agent.selectProfile("p-9", null) }.status.getStatusCode())
        assertEquals(sentBefore, server.sent.size)
    }

    /**
     * Only the claim mutation is answered with the given result; any other operation fails as
     * offline.
     */
    private fun claim(answer: ClaimGuestMutation.ClaimGuest) =
        ClaimGuestMutation.Data(answer).also { data -> server.answer = { if (it is ClaimGuestMutation) data else null } }

    @Test
    fun aGuestClaimIsToldToTheListenersOrFailsWithItsCode() {
        login()
        claim(ClaimGuestMutation.ClaimGuest("NGPPlayer_ClaimGuestSuccess", ClaimGuestMutation.OnClaimGuestSuccess("member-7"), null, null, null, null))
        // The guest id goes out as the mutation's guestPlayerId, and the member id comes back as
        // the result's data.
        val claimed = runBlocking { agent.claimGuestAccount("guest-1", confirmed = false) }
        assertEquals("member-7", claimed.data)
        assertEquals("guest-1", (server.sent.last() as ClaimGuestMutation).input.guestPlayerId)
        assertTrue("transfer" in listener.calls)

        claim(ClaimGuestMutation.ClaimGuest("NGPPlayer_GuestPlayerNotFound", null, ClaimGuestMutation.OnGuestPlayerNotFound("no such guest"), null, null, null))
        val notFound = runBlocking { agent.claimGuestAccount("guest-2", confirmed = false) }
        // A not-found answer gives code -5101, with the server's message as the error message.
        assertEquals(-5101, notFound.error?.code)
        assertEquals("no such guest", notFound.error?.message)

        claim(ClaimGuestMutation.ClaimGuest("NGPPlayer_ClaimGuestError", null, null, null, null, null))
        // A plain claim error gives -5103.
        assertEquals(-5103, runBlocking { agent.claimGuestAccount("guest-3", confirmed = true) }.error?.code)

        // the automation switch fails the claim after it was sent
        PreferenceUtils.putString(app, "automation_guest_mode_fail_transfer_call", "true")
        // With the automation preference set to true, a claim that the server accepted still fails
        // with -1.
        assertEquals(-1, runBlocking { agent.claimGuestAccount("guest-4", confirmed = true) }.error?.code)
        server.answer = { null }
        PreferenceUtils.putString(app, "automation_guest_mode_fail_transfer_call", "false")
        // With no answer at all, the offline case, the claim fails with -7.
        assertEquals(-7, runBlocking { agent.claimGuestAccount("guest-5", confirmed = true) }.error?.code)
        // Only the first, successful claim reached onPlayerTransfer.
        assertEquals(1, listener.calls.count { it == "transfer" })
    }

    @Test
    fun aGuestClaimAnsweredWithErrorsAndNoDataFailsAsAnEmptyResponse() {
        login()
        server.error = "claim failed"
        // A response with only errors has no data and gives -1, the same as an empty response.
        assertEquals(-1, runBlocking { agent.claimGuestAccount("guest-6", confirmed = true) }.error?.code)
    }
}
