/*
 * Drives a blob store end to end against fakes kept in this class: a UserAgent proxy hands out a
 * GraphQL client that answers each operation from the in-memory server map, a NetflixPlatform
 * proxy comes up with that user, and the slot database is swapped for an in-memory Room one. Each
 * store call runs through await, which passes the callback in and returns the NetflixResult it
 * gets. JUnit builds a new instance per test, so each test starts online, with an empty server and
 * the snapshot counter at zero. Offline cases clear online, and networkReturns brings the network
 * back and polls the server.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.Room
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.await
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManagerImpl
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.ClCloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.operations.CloudSaveOperationManager
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotsQuery
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The blob store (BlobStoreApiImpl, as CloudSaveBlobs builds it, over
 * CloudSaveOperationManager) on a platform and a slot server given by the test: blobs are written,
 * listed and read back, a write over a newer server copy comes back as a conflict that the player
 * resolves, a deleted slot leaves the server, a write or a delete without the network waits and is
 * sent when the network returns; from NetflixGames.getInstance() without a platform, and without a player, each
 * call fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.netflix.games.internal"]) // the SDK's clock follows the looper's clock
class BlobStoreTest {
    /**
     * The Robolectric application: the context for the store, the slot database, the operation
     * manager and the connectivity service that networkReturns drives.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The progress service's slots: name to (snapshot id, Base64 content). */
    private val server = mutableMapOf<String, Pair<String, String>>()
    /**
     * Read by the fake client on every execute: while false, each call throws before the server
     * map is touched, so the server keeps whatever it had.
     */
    private var online = true
    /**
     * Counts successful saves across a test to name snapshots: the first save answers id v1, the
     * next v2; conflicts and deletes leave it unchanged.
     */
    private var snapshots = 0

    /**
     * Server contents are held as Base64 of the text's UTF-8 bytes, so tests compare server
     * entries against b64 of the expected text.
     */
    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    /**
     * A null content leaves out directDownload, which is how save successes answer, while conflict
     * and slot answers carry the data so the store can read the remote copy.
     */
    private fun snapshot(id: String, content: String?) =
        "{\"__typename\":\"NGPProgress_Snapshot\",\"id\":\"$id\",\"createTimestamp\":9" +
            (content?.let { ",\"directDownload\":{\"base64Data\":\"$it\"}" } ?: "") + "}"

    /** The service's answer to [op], as JSON, on the slots in [server]. */
    private fun answer(op: Operation<*>): String = when (op) {
        is NgpProgressSaveSlot -> {
            // A save is taken only if the slot is new or op.description equals the stored snapshot
            // id; otherwise the answer is a conflict carrying the stored copy, and the map is left
            // unchanged. Example: the server holds v1, a test overwrites it with v9, and a write
            // whose description is v1 now conflicts.
            val current = server[op.slotId]
            if (current != null && current.first != op.description) {
                "{\"ngpProgress_saveSlot\":{\"__typename\":\"NGPProgress_SlotConflictError\",\"currentSnapshot\":" +
                    snapshot(current.first, current.second) + "}}"
            } else {
                val id = "v${++snapshots}"
                // The content is stored as sent, so the Base64 the store produced is what tests
                // read back.
                server[op.slotId] = id to op.content
                "{\"ngpProgress_saveSlot\":{\"__typename\":\"NGPProgress_SaveSlotSuccess\",\"slot\":{\"slotClientId\":\"${op.slotId}\"," +
                    "\"currentSnapshot\":${snapshot(id, null)}}}}"
            }
        }
        is ProgressSlotOperation -> server[op.slotId]?.let {
            "{\"ngpProgress_slot\":{\"__typename\":\"NGPProgress_Slot\",\"slotClientId\":\"${op.slotId}\",\"currentSnapshot\":" +
                snapshot(it.first, it.second) + "}}"
        } ?: "{\"ngpProgress_slot\":{\"__typename\":\"NGPProgress_SlotNotFoundError\"}}"
        is ProgressSlotsQuery -> server.entries.joinToString(",", "{\"ngpProgress_slots\":[", "]}") {
            "{\"slotClientId\":\"${it.key}\",\"currentSnapshot\":{\"id\":\"${it.value.first}\"}}"
        }
        is DeleteSlotMutation -> {
            // A delete removes the slot whatever snapshot it is based on and always answers
            // success with lastSnapshotId v0; a missing slot is not an error here.
            server.remove(op.slotId)
            "{\"ngpProgress_deleteSlot\":{\"__typename\":\"NGPProgress_DeleteSlotSuccess\",\"slotClientId\":\"${op.slotId}\",\"lastSnapshotId\":\"v0\"}}"
        }
        else -> throw UnsupportedOperationException(op.name())
    }

    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            // The offline tests depend on this failure to make the store keep a write or delete
            // and send it later.
            if (!online) throw ApolloNetworkException("offline")
            // The answer is parsed with the operation's own generated adapter, so each JSON string
            // in answer must fit that operation's response shape; an operation that answer doesn't
            // handle throws UnsupportedOperationException out of execute.
            val data = operation.adapter().fromJson(jsonReader(answer(operation)), CustomScalarAdapters.Empty)
            return ApolloResponse(operation, data, null, emptyMap())
        }
    }

    /**
     * A dynamic proxy that supports only the GraphQL client and the current profile id; any other
     * UserAgent call throws, so the test fails if the store reaches for more. A null profile plays
     * a user with no player selected.
     */
    private fun user(profile: String?) = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getGraphQLClient" -> client
            "getCurrentProfileGuid" -> profile
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    /** A platform that comes up with [user], or fails to start without one. */
    private fun platform(user: UserAgent?) = Proxy.newProxyInstance(NetflixPlatform::class.java.classLoader, arrayOf(NetflixPlatform::class.java)) { _, method, args ->
        when (method.name) {
            "isReady" -> user != null
            "initialize" -> (args[0] as PlatformInitListener).let { if (user != null) it.onReady(user) else it.onStatus(CommonStatus.INIT_FAILURE) }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as NetflixPlatform

    private val logger = ClCloudSaveLogger(DefaultClLogger(), null)
    /**
     * A single DatabaseManagerImpl serves every store and the operation manager of a test, so a
     * delete made through the manager shows in the store's list. The reflection depends on the
     * private field being named database.
     */
    private val slots = DatabaseManagerImpl(app, logger).also {
        // The slot database in memory: the device's encrypted one needs the SQLCipher library.
        DatabaseManagerImpl::class.java.getDeclaredField("database").apply { isAccessible = true }
            .set(it, Room.inMemoryDatabaseBuilder(app, CloudSaveDatabase::class.java).build())
    }

    /**
     * Each store gets a fresh platform proxy but the shared slot database; the ApiMetrics object
     * overrides nothing.
     */
    private fun blobStore(user: UserAgent?): BlobStoreApiImpl {
        return BlobStoreApiImpl(logger, GameAppContext.getInstance(app), platform(user), object : ApiMetrics {}, database = slots)
    }

    /** Runs [call] and the main looper until its callback answers. */
    private fun NetflixResult<*>.code() = error?.code

    /** Deletes slot [key] of P1 through the operation manager (the blob store has no delete call). */
    private fun delete(key: String): NetflixResult<DeletePlayerBlobResult> {
        // A separate operation manager for P1, set up with the same slot database before the
        // delete, so it works on the rows the store wrote.
        val manager = CloudSaveOperationManager(logger, app, Dispatchers.IO, platform(user("P1"))).apply { setUp(user("P1"), slots) }
        return await { callback ->
            CoroutineScope(Dispatchers.IO).launch {
                // Only the profile, key and REMOTE state are filled in; the payload and the other
                // fields are null.
                manager.deleteSlot(Slot("P1", key, null, SlotState.REMOTE.ordinal, null, null, null), slots, callback)
            }
        }
    }

    /** The network returns more than 20 s after the blob store was set up; waits until [done]. */
    private fun networkReturns(done: () -> Boolean) {
        online = true
        // Moves the looper clock, which the SDK clock follows, 21 s ahead: one second beyond the
        // 20 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Tells every network callback registered with the shadow ConnectivityManager that a
        // network is available.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Five seconds in nanoseconds. The send is not awaited here, so the loop polls every 5 ms
        // and stops on done or at the deadline without failing, leaving the caller's assertion to
        // report a timeout.
        val deadline = System.nanoTime() + 5_000_000_000
        while (!done() && System.nanoTime() < deadline) Thread.sleep(5)
    }

    /**
     * The !! fails the test if the read answered with an error; a null blob reads as null,
     * otherwise the bytes are decoded as UTF-8 text.
     */
    private fun read(store: BlobStoreApiImpl, key: String) =
        await { store.readPlayerBlob(key, it) }.data!!.blobContainer.blob?.let { String(it) }

    /**
     * On an empty server the first write is saved without conflict as snapshot v1, then appears in
     * the list and reads back unchanged.
     */
    @Test
    fun aWrittenBlobIsListedAndReadBack() {
        val store = blobStore(user("P1"))
        assertNull(await { store.writePlayerBlob("level", BlobContainer("{\"a\":1}".toByteArray(), null), it) }.data!!.conflict)
        assertEquals("v1" to b64("{\"a\":1}"), server["level"])
        assertEquals(listOf("level"), await { store.getPlayerBlobs(it) }.data)
        assertEquals("{\"a\":1}", read(store, "level"))
    }

    @Test
    fun aWriteOverANewerServerCopyIsAConflictThatThePlayerResolves() {
        val store = blobStore(user("P1"))
        await { store.writePlayerBlob("level", BlobContainer("one".toByteArray(), null), it) }
        // Another device saved meanwhile: this write is based on the older copy.
        server["level"] = "v9" to b64("theirs")
        // This write is based on v1 while the server holds v9, so it conflicts: the remote side
        // comes from the snapshot in the conflict answer, the local side is the rejected write,
        // and the server keeps theirs.
        val conflict = await { store.writePlayerBlob("level", BlobContainer("mine".toByteArray(), null), it) }.data!!.conflict!!
        assertEquals(listOf("theirs", "mine"), listOf(String(conflict.remote.blob!!), String(conflict.local.blob!!)))
        assertEquals(b64("theirs"), server["level"]!!.second)

        // KEEP_LOCAL succeeds only if the resolving save is based on v9, given the fake's conflict
        // rule; the server then stores mine as v2.
        assertEquals(Unit, await { store.resolveConflict("level", ConflictResolution.KEEP_LOCAL, it) }.data)
        assertEquals(b64("mine"), server["level"]!!.second)
        assertEquals("mine", read(store, "level"))
    }

    @Test
    fun aDeletedSlotLeavesTheServerAndTheList() {
        val store = blobStore(user("P1"))
        await { store.writePlayerBlob("level", BlobContainer("one".toByteArray(), null), it) }
        assertNull(delete("level").data!!.conflict)
        assertNull(server["level"])
        assertEquals(emptyList<String>(), await { store.getPlayerBlobs(it) }.data)
    }

    /**
     * Offline, the delete still reports no conflict and the list is empty at once, while the
     * server keeps the slot until the network returns and the queued delete is sent.
     */
    @Test
    fun aDeleteWithoutTheNetworkIsKeptAndSentWhenTheNetworkReturns() {
        val store = blobStore(user("P1"))
        await { store.writePlayerBlob("level", BlobContainer("one".toByteArray(), null), it) }
        online = false
        assertNull(delete("level").data!!.conflict)
        assertEquals(emptyList<String>(), await { store.getPlayerBlobs(it) }.data)
        assertEquals(b64("one"), server["level"]?.second)

        networkReturns { server["level"] == null }
        assertNull(server["level"])
    }

    @Test
    fun aDeleteWaitingToBeSentIsNotListedWhileTheServerStillHasTheSlot() {
        val store = blobStore(user("P1"))
        await { store.writePlayerBlob("level", BlobContainer("one".toByteArray(), null), it) }
        online = false
        delete("level")
        online = true
        // The server still lists level here, so the empty result can only come from the waiting
        // delete hiding the slot.
        assertEquals(emptyList<String>(), await { store.getPlayerBlobs(it) }.data)
    }

    @Test
    fun keepingALocalDeleteOverANewerServerCopyDeletesTheSlot() {
        val store = blobStore(user("P1"))
        await { store.writePlayerBlob("level", BlobContainer("one".toByteArray(), null), it) }
        online = false
        delete("level")
        online = true
        // Another device saved meanwhile: the waiting delete is based on the older copy.
        server["level"] = "v9" to b64("theirs")
        // The read's result is not checked; it runs online before resolveConflict, so the store
        // has met the newer v9 copy that the waiting delete conflicts with.
        await { store.readPlayerBlob("level", it) }
        // Keeping the local side sends the delete, and the fake removes the slot whatever its
        // snapshot.
        assertEquals(Unit, await { store.resolveConflict("level", ConflictResolution.KEEP_LOCAL, it) }.data)
        assertNull(server["level"])
    }

    @Test
    fun aBlobWrittenWithoutTheNetworkIsKeptAndSentWhenTheNetworkReturns() {
        val store = blobStore(user("P1"))
        online = false
        // Offline, the write still reports no conflict and reads back from the local copy, while
        // the server map stays empty.
        assertNull(await { store.writePlayerBlob("save", BlobContainer("offline".toByteArray(), null), it) }.data!!.conflict)
        assertEquals("offline", read(store, "save"))
        assertEquals(emptyMap<String, Pair<String, String>>(), server)

        networkReturns { server["save"] != null }
        assertEquals(b64("offline"), server["save"]?.second)
    }

    @Test
    fun fromTheStartWithoutAPlatformEachCallAnswersNotInitialized() {
        // Only the application holder is set up and no platform is given, so each call of the
        // SDK's own store is expected to answer PLATFORM_NOT_INITIALIZED.
        AppHolder.initialize(app)
        val store = NetflixGames.getInstance().blobStoreApi
        val notInitialized = ErrorCodes.Common.PLATFORM_NOT_INITIALIZED
        // code() reads error?.code, so a result without an error gives null and fails the
        // assertion.
        assertEquals(notInitialized, await { store.getPlayerBlobs(it) }.code())
        assertEquals(notInitialized, await { store.readPlayerBlob("save", it) }.code())
        assertEquals(notInitialized, await { store.writePlayerBlob("save", BlobContainer(ByteArray(1), null), it) }.code())
        assertEquals(notInitialized, await { store.resolveConflict("save", ConflictResolution.KEEP_REMOTE, it) }.code())
    }

    @Test
    fun withoutAPlayerEachCallFails() {
        // The platform comes up because a user exists, but that user has no profile, so read and
        // write answer PLAYER_NOT_SELECTED.
        val noPlayer = blobStore(user(null))
        assertEquals(ErrorCodes.Common.PLAYER_NOT_SELECTED, await { noPlayer.readPlayerBlob("save", it) }.code())
        assertEquals(ErrorCodes.Common.PLAYER_NOT_SELECTED,
            await { noPlayer.writePlayerBlob("save", BlobContainer(ByteArray(1), null), it) }.code())
    }
}
