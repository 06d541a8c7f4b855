/*
 * Runs each social request against an in-memory GraphQLClient built by `server`. That client
 * records every operation it is given in `sent`. It answers with a JSON fragment, or throws a
 * network exception when the answer is null. The tests then check how each request turns the
 * answer's `__typename` into data or an error code. A second group goes through `SocialApiImpl`
 * over a stub `SocialService` and polls the Robolectric main looper until the posted work has run.
 * This checks which thread calls back and how internal codes are renamed for the game. `sent` is a
 * per-instance field, so it starts empty in each test and `single()` holds only right after the
 * first request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.social

import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.network.AppStateRequest
import com.netflix.games.social.network.RejectInviteRequest
import com.netflix.games.social.network.BlockPlayerRequest
import com.netflix.games.social.network.SocialOperationFetcher
import com.netflix.games.social.network.SocialRequest
import com.netflix.games.social.network.PrivacySettingRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.FriendshipSendInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Removing a friend (the request's answer kinds and codes, and the public codes the API gives the game), the
 * friend invitation that the add-friends screens send and the rejection of one, blocking a player and
 * the online visibility setting.
 */
@RunWith(RobolectricTestRunner::class)
class SocialRequestsTest {
    /**
     * Grows with every request in the test, including offline ones, so `sent.single()` is valid
     * only before the second call.
     */
    private val sent = mutableListOf<Operation<*>>()

    /** A server that answers with [answer] under [field] (read through the operation's adapter); null: no network. */
    private fun server(field: String, answer: String?) = object : GraphQLClient {
        // The operation is recorded before the null check, so a request that fails offline still
        // appears in `sent`.
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent += operation
            answer ?: throw ApolloNetworkException("offline")
            // The adapter reads only the data object, so the answer is wrapped in the mutation's
            // field name. `__typename` picks which union member the adapter builds.
            val data = operation.adapter().fromJson(jsonReader("{\"$field\":$answer}"), CustomScalarAdapters.Empty)
            return ApolloResponse(operation, data, null)
        }
    }

    /**
     * Removal goes through `AppStateRequest.fetch()` for player-7, blocking the test thread until
     * the coroutine finishes.
     */
    private fun remove(answer: String?): NetflixResult<SocialOperationResult> =
        runBlocking { AppStateRequest(server("ngpFriendship_removeFriend", answer), "player-7").fetch() }

    private fun invite(answer: String?): NetflixResult<SocialOperationResult> =
        runBlocking { SocialRequest(server("ngpFriendship_sendInvitation", answer), "player-9").fetch() }

    @Test
    fun theRemovedFriendsIdOrTheReasonItWasNotRemoved() {
        // A success echoing the player id yields that id as data.
        val ok = remove("{\"__typename\":\"NGPFriendship_RemoveFriendSuccess\",\"playerId\":\"player-7\"}")
        assertEquals(SocialOperationResult("player-7"), ok.data)
        assertEquals("player-7", (sent.single() as NgpFriendshipRemoveFriendMutation).input.playerId)

        // A known error's server description becomes the error message, with the code the type
        // selects (-6103 here).
        val notFound = remove("{\"__typename\":\"NGPFriendship_FriendshipNotFoundError\",\"description\":\"no such friend\"}")
        assertEquals(com.netflix.games.Error(-6103, "no such friend"), notFound.error)
        val failed = remove("{\"__typename\":\"NGPFriendship_RemoveFriendError\",\"description\":\"try later\"}")
        assertEquals(com.netflix.games.Error(-6109, "try later"), failed.error)

        // Three edge answers are checked in order. A success with a null id gives -1, an unknown
        // typename falls back to -6109 (the same code as `RemoveFriendError`), and no network
        // gives -7.
        val codes = listOf(
            "{\"__typename\":\"NGPFriendship_RemoveFriendSuccess\",\"playerId\":null}",
            "{\"__typename\":\"SomethingNew\"}",
            null
        ).map { remove(it).error!!.code }
        assertEquals(listOf(-1, -6109, -7), codes)
    }

    @Test
    fun anInvitationGoesToThePlayerAndEachRefusalHasItsCode() {
        // A success carrying the receiver id returns it, and the mutation's input names the
        // invited player.
        val ok = invite("{\"__typename\":\"NGPFriendship_SendInvitationSuccess\",\"receiverId\":\"player-9\"}")
        assertEquals(SocialOperationResult("player-9"), ok.data)
        assertEquals("player-9", (sent.single() as FriendshipSendInvitationMutation).input.receiverId)

        // Each typename maps to the code at the same position in the next assertion; for example,
        // `CurrentPlayerFriendshipLimitError` is index 3 and gives -6113.
        val refusals = listOf("DuplicateInvitationError", "FriendshipAlreadyExistsError", "SendInvitationError",
            "CurrentPlayerFriendshipLimitError", "AssociatedPlayerFriendshipLimitError")
            .map { invite("{\"__typename\":\"NGPFriendship_$it\",\"description\":\"$it\"}").error }
        assertEquals(listOf(-6101, -6102, -6104, -6113, -6114), refusals.map { it!!.code })
        // The description sent by the server, set here to the typename itself, is kept as the
        // message.
        assertEquals("CurrentPlayerFriendshipLimitError", refusals[3]!!.message)

        // An unknown typename gets -6104, the same as `SendInvitationError`; offline again gives
        // -7.
        val codes = listOf("{\"__typename\":\"SomethingNew\"}", null).map { invite(it).error!!.code }
        assertEquals(listOf(-6104, -7), codes)
    }

    /**
     * The request asks to set "presence" to the FRIENDS scope and runs through `execute()` rather
     * than `fetch()`.
     */
    private fun setVisibility(answer: String?): NetflixResult<SocialOperationResult> = runBlocking {
        PrivacySettingRequest(server("ngpPlayerPrivacy_updatePrivacySetting", answer), "presence", PrivacySettingScope.FRIENDS).execute()
    }

    @Test
    fun theOnlineVisibilityIsSetOnlyWhenTheServerEchoesTheSetting() {
        val ok = setVisibility("{\"__typename\":\"NGPPlayerPrivacy_UpdatePrivacySettingSuccess\",\"setting\":\"presence\"}")
        assertEquals(SocialOperationResult("presence"), ok.data)
        // The variables carry the setting name and the enum's name as the scope string.
        assertEquals("{\"input\":{\"setting\":\"presence\",\"scope\":\"FRIENDS\"}}", variables(sent.single()))

        // A success that echoes a different setting is not taken as success and yields -1.
        val other = setVisibility("{\"__typename\":\"NGPPlayerPrivacy_UpdatePrivacySettingSuccess\",\"setting\":\"something-else\"}")
        assertEquals(-1, other.error!!.code)
        val refused = setVisibility("{\"__typename\":\"NGPPlayerPrivacy_UpdatePrivacySettingError\",\"description\":\"not allowed\"}")
        assertEquals(com.netflix.games.Error(-6301, "not allowed"), refused.error)
        // An unknown typename shares -6301 with `UpdatePrivacySettingError`.
        val codes = listOf("{\"__typename\":\"SomethingNew\"}", null).map { setVisibility(it).error!!.code }
        assertEquals(listOf(-6301, -7), codes)
    }

    @Test
    fun aRejectedInvitationNamesItsSenderAndAMissingOneHasItsCode() {
        // Each call builds a fresh server for the given answer and rejects the invitation from
        // player-3.
        val reject = { answer: String? -> runBlocking { RejectInviteRequest(server("ngpFriendship_rejectInvitation", answer), "player-3").execute() } }
        assertEquals(SocialOperationResult("player-3"),
            reject("{\"__typename\":\"NGPFriendship_RejectInvitationSuccess\",\"senderId\":\"player-3\"}").data)
        // The rejection's input names the sender, not the receiver.
        assertEquals("{\"input\":{\"senderId\":\"player-3\"}}", variables(sent.single()))
        assertEquals(com.netflix.games.Error(-6101, "gone"),
            reject("{\"__typename\":\"NGPFriendship_InvitationNotFoundError\",\"description\":\"gone\"}").error)
        // A `RejectInvitationError` with a null description and an unknown typename both give
        // -6107.
        val codes = listOf("{\"__typename\":\"NGPFriendship_RejectInvitationError\",\"description\":null}",
            "{\"__typename\":\"SomethingNew\"}", null).map { reject(it).error!!.code }
        assertEquals(listOf(-6107, -6107, -7), codes)
    }

    @Test
    fun blockingAndUnblockingAPlayerGiveItsIdOrTheReasonForRefusal() {
        // Blocks player-5; the success field is `blockedId`, while the input field is `playerId`.
        val block = { answer: String? -> runBlocking { BlockPlayerRequest(server("ngpPlayerPrivacy_addPlayerBlock", answer), "player-5").execute() } }
        assertEquals(SocialOperationResult("player-5"),
            block("{\"__typename\":\"NGPPlayerPrivacy_AddPlayerBlockSuccess\",\"blockedId\":\"player-5\"}").data)
        assertEquals("{\"input\":{\"playerId\":\"player-5\"}}", variables(sent.single()))
        // In order, these give -6202, -6204 and -6205; the last message check confirms the
        // description is passed through.
        val refusals = listOf("SelfPlayerBlockError", "DuplicatePlayerBlockError", "PlayerToBeBlockedNotFoundError")
            .map { block("{\"__typename\":\"NGPPlayerPrivacy_$it\",\"description\":\"$it\"}").error!! }
        assertEquals(listOf(-6202, -6204, -6205), refusals.map { it.code })
        assertEquals("DuplicatePlayerBlockError", refusals[1].message)
        // A success with a null `blockedId` gives -1, an unknown typename -6201, and offline -7.
        val codes = listOf("{\"__typename\":\"NGPPlayerPrivacy_AddPlayerBlockSuccess\",\"blockedId\":null}",
            "{\"__typename\":\"SomethingNew\"}", null).map { block(it).error!!.code }
        assertEquals(listOf(-1, -6201, -7), codes)

        // Unblocking goes through `SocialOperationFetcher.fetchOperation()` and succeeds only when
        // `unblockedId` is returned.
        val unblock = { answer: String? -> runBlocking { SocialOperationFetcher(server("ngpPlayerPrivacy_removePlayerBlock", answer), "player-5").fetchOperation() } }
        assertEquals(SocialOperationResult("player-5"),
            unblock("{\"__typename\":\"NGPPlayerPrivacy_RemovePlayerBlockSuccess\",\"unblockedId\":\"player-5\"}").data)
        // A missing block gives -6205, the same code blocking uses for an unknown player; an
        // unknown typename gives -6203.
        val unblockCodes = listOf("{\"__typename\":\"NGPPlayerPrivacy_PlayerBlockNotFoundError\",\"description\":\"x\"}",
            "{\"__typename\":\"SomethingNew\"}", null).map { unblock(it).error!!.code }
        assertEquals(listOf(-6205, -6203, -7), unblockCodes)
    }

    /**
     * `serializeVariables` writes only the fields, so the enclosing object is opened and closed
     * here to get comparable JSON.
     */
    private fun variables(op: Operation<*>): String = buildJsonString {
        beginObject(); op.serializeVariables(this, CustomScalarAdapters.Empty); endObject()
    }

    /**
     * Each entry records the panel opened and whether it ran on the main looper.
     */
    private val panels = mutableListOf<String>()

    private fun panel(name: String) {
        panels += name + if (Looper.myLooper() == Looper.getMainLooper()) " on main" else " elsewhere"
    }

    /**
     * The three show calls return at once, so the loop idles the main looper until three panels
     * are recorded or 10 s pass; the order of entries must match the call order.
     */
    @Test
    fun theModalsOpenTheServicePanelsOnTheMainThread() {
        // The removal answer is never used by the modals, so any value works here.
        val api = api(NetflixResult.withData(""))
        api.showSocialModal("friends")
        api.showBlockPlayerModal("player-5")
        api.showReportPlayerModal("player-6")
        val deadline = System.currentTimeMillis() + 10_000
        while (panels.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf("social friends on main", "block player-5 on main", "report player-6 on main"), panels)
    }

    /** The service behind the API answers each removal with [answer]. */
    private fun api(answer: NetflixResult<String>) = SocialApiImpl(object : SocialService {
        override fun registerEventHandler(handler: SocialEventHandler) = Unit
        override fun unregisterEventHandler(handler: SocialEventHandler) = Unit
        // Methods the tests never reach throw, so an unexpected call surfaces as a failure instead
        // of a silent default.
        override suspend fun getFriends(): NetflixResult<List<Profile>> = throw UnsupportedOperationException()
        override suspend fun getBlockedPlayers(): NetflixResult<List<Profile>> = throw UnsupportedOperationException()
        override suspend fun showBlockPlayerPanel(playerId: String) = panel("block $playerId")
        override suspend fun showSocialPlayerPanel(playerId: String) = panel("social $playerId")
        override suspend fun showReportPlayerPanel(playerId: String) = panel("report $playerId")
        override suspend fun removeFriend(playerId: String): NetflixResult<String> = answer
        override suspend fun getPresenceInfo(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>> =
            throw UnsupportedOperationException()
    }, object : ApiMetrics {})

    /**
     * Calls `removeFriend` through the API and records the result and whether the callback ran on
     * the main looper. The main looper is idled repeatedly because the callback is posted there.
     * If no result comes within 10 s, `result!!` throws.
     */
    private fun removeThroughApi(answer: NetflixResult<String>): Pair<NetflixResult<String>, Boolean> {
        var result: NetflixResult<String>? = null
        var onMain = false
        api(answer).removeFriend("player-7", Callback {
            result = it
            onMain = Looper.myLooper() == Looper.getMainLooper()
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!! to onMain
    }

    @Test
    fun theApiGivesTheGameThePublicSocialCodesOnTheMainThread() {
        // The service's internal -6103 reaches the game as -8003, with the message replaced by
        // "FRIENDSHIP_NOT_FOUND".
        val (notFound, onMain) = removeThroughApi(NetflixResult.withError(-6103, "no such friend"))
        assertEquals(com.netflix.games.Error(-8003, "FRIENDSHIP_NOT_FOUND"), notFound.error)
        assertEquals(true, onMain)
        // Internal -6109 becomes -8004 with "REMOVE_FRIEND_ERROR", whatever message the service
        // gave.
        assertEquals(com.netflix.games.Error(-8004, "REMOVE_FRIEND_ERROR"), removeThroughApi(NetflixResult.withError(-6109, "x")).first.error)

        // A code with no public mapping, such as -7, passes through with its original message.
        val other = removeThroughApi(NetflixResult.withError(-7, "offline")).first
        assertEquals(com.netflix.games.Error(-7, "offline"), other.error)
        val ok = removeThroughApi(NetflixResult.withData("player-7")).first
        assertEquals("player-7", ok.data)
        assertNull(ok.error)
    }
}
