/*
 * Keeps a lazily opened, encrypted Room database of social player entries and sends every read and
 * write through its one DAO. Each operation first calls accessDatabase, which runs on the IO
 * dispatcher under a mutex. On the first open it deletes the old database file if the encryption
 * key is missing, then builds and caches the instance. Player actions work out a new relationship
 * from the entry's current one, often scrub the entry, and write it back with insertEntry. Server,
 * notification and realtime updates hand the event handler and game id provider down to the DAO.
 */
package com.netflix.games.social.db

import android.content.Context
import androidx.room.Room
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.PresenceRecord
import com.netflix.games.social.notifications.SocialNotificationData as SocialNotification
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.storage.database.SqlCipherOpenHelperConfigurer as DatabaseSecurity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Unless a provider is supplied, currentGameIdProvider returns null, so every DAO call that takes
 * it gets no current game id.
 */
class SocialDatabaseManager(
    private val context: Context,
    private val socialEventHandler: SocialEventHandler,
    private val currentGameIdProvider: suspend () -> Int? = { null },
) : SocialDatabaseEventsApi, SocialDbServiceApi {

    // Null until accessDatabase first succeeds, then reused by every later call; it is only read
    // or written while the mutex is held.
    private var socialDatabase: SocialDatabase? = null
    private val _databaseName: String = "social_db"
    private val _dbEncryptionKeyName = "social_db_encryption_key"
    // Built from the key name above, it supplies both the key-presence check and the configuration
    // applied to the Room builder in createDatabase.
    private val databaseSecurity: DatabaseSecurity = DatabaseSecurity(context, _dbEncryptionKeyName)

    // Mutex is not reentrant, so nothing inside the locked section may call accessDatabase again
    // or it will suspend forever.
    private val mutex = Mutex()
    private suspend fun accessDatabase(): SocialDatabase {
        return withContext(Dispatchers.IO) { // Dispatchers IO should be to open database.
            // Prevent multiple calls from creating database more than once.
            mutex.lock()
            try {
                // If we create a new key, we should also remove the database if it still exists.
                if (socialDatabase == null) {
                    // The key check happens only while no instance is cached, so it runs at most
                    // once per successful open of this manager.
                    if (!databaseSecurity.isKeyPresent()) {
                        Log.w(TAG, "Database key not found. Clear social player database.")
                        context.deleteDatabase(_databaseName)
                    }
                }

                if (socialDatabase == null) {
                    socialDatabase = createDatabase(context)
                }
                // The non-null assertion holds because the line above assigned the field under the
                // same lock.
                socialDatabase!!
            } finally {
                // Unlocking in finally releases the mutex even when building throws;
                // socialDatabase then stays null, so the next call tries to open again.
                mutex.unlock()
            }
        }
    }

    private fun createDatabase(context: Context): SocialDatabase {
        val roomBuilder = Room.databaseBuilder(
            context, SocialDatabase::class.java, _databaseName,
        )
        // With destructive fallback, a schema version change that has no migration makes Room drop
        // and recreate the tables, so stored entries are lost.
        return databaseSecurity.configure(roomBuilder)
            .fallbackToDestructiveMigration()
            .build()
    }

    // Emits the DAO once the database has been opened off the caller's thread.
    private fun getDaoFlow(): Flow<SocialDao> = flow {
        // The flow is cold, so accessDatabase runs each time it is collected, and it emits exactly
        // one DAO.
        emit(accessDatabase().socialPlayerDao())
    }

    suspend fun acceptIncomingInvite(entry: SocialPlayerEntry) {
        // The resulting relationship depends on the entry's current one, as mapped by
        // onRelationshipEvent, rather than always being CONNECTED.
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.CONNECTED)

        accessDatabase().socialPlayerDao().insertEntry(
            entry.copy(
                relationship = newRelationship,
            ),
        )
    }

    suspend fun blockPlayer(entry: SocialPlayerEntry) {
        // Unlike invite and accept, blocking scrubs the entry to defaults first and sets BLOCKED
        // directly, without going through onRelationshipEvent.
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(
                relationship = SocialRelationship.BLOCKED,
            ),
        )
    }

    fun close() {
        // runBlocking blocks the calling thread until the database is closed; if no instance is
        // cached yet, accessDatabase opens one first.
        runBlocking {
            accessDatabase().close()
        }
    }

    override suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry> {
        return accessDatabase().socialPlayerDao().getAllEntries(profileUcid)
    }

    suspend fun getNotifications(profileUcid: String): List<SocialNotification> {
        // Logs the whole table for this profile before the read, which is one extra query per
        // call.
        printDbForLog(profileUcid, "getNotifications")
        return accessDatabase().socialPlayerDao().getNotifications(profileUcid)
    }

    // getDaoFlow emits only once, so flatMapLatest simply forwards every emission of the DAO's
    // live query.
    fun getNotificationsFlow(profileUcid: String): Flow<List<SocialNotification>> =
        getDaoFlow().flatMapLatest { dao ->
            dao.getNotificationsFlow(profileUcid)
        }

    fun getSocialPlayerByHandleFlow(profileUcid: String, handle: String): Flow<SocialPlayer?> =
        getDaoFlow().flatMapLatest { dao ->
            dao.getSocialPlayerByHandleFlow(profileUcid, handle)
        }

    override suspend fun getSocialPlayerEntry(profileUcid: String, ucid: String): SocialPlayerEntry? {
        return accessDatabase().socialPlayerDao().getEntry(profileUcid, ucid)
    }

    fun getSocialPlayerFlow(profileUcid: String, playerUcid: String): Flow<SocialPlayer?> =
        getDaoFlow().flatMapLatest { dao ->
            dao.getSocialPlayerFlow(profileUcid, playerUcid)
        }

    fun getSocialPlayersFlow(
        profileUcid: String,
        socialRelationship: SocialRelationship
    ): Flow<List<SocialPlayer>> = getDaoFlow().flatMapLatest { dao ->
        dao.getSocialPlayersFlow(profileUcid, socialRelationship)
    }

    suspend fun getUnacknowledgedNotifications(profileUcid: String): List<SocialPlayerEntry> {
        return accessDatabase().socialPlayerDao().getUnacknowledgedNotifications(profileUcid)
    }

    suspend fun insertServerEntry(player: PresenceRecord) {
        // The handler and provider are passed so the DAO can raise social events and read the
        // current game id while it merges the record.
        accessDatabase().socialPlayerDao().insertServerEntry(player, socialEventHandler, currentGameIdProvider)
    }

    suspend fun insertServerList(profileUcid: String, friends: List<PresenceRecord>, serverListType: SocialRelationship) {
        // serverListType says which relationship the incoming list stands for, so the DAO can
        // apply it to the profile's entries.
        accessDatabase().socialPlayerDao().insertServerList(profileUcid, friends, socialEventHandler, serverListType, currentGameIdProvider)
    }

    suspend fun invitePlayer(entry: SocialPlayerEntry) {
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.OUTGOING_INVITE)
        accessDatabase().socialPlayerDao().insertEntry(entry.copy(relationship = newRelationship))
    }

    override suspend fun printDb(currentProfile: UserProfile?) {
        accessDatabase().socialPlayerDao().printAll(currentProfile)
    }

    suspend fun printDbForLog(profileUcid: String?, source: String? = null) {
        // A null profile returns before the database is opened.
        if (profileUcid == null) {
            return
        }

        val dao = accessDatabase().socialPlayerDao()
        val list = dao.getAllEntries(profileUcid)
        Log.d(TAG, "------------------------------------------------")
        Log.d(TAG, "CurrentProfile: $profileUcid, entries.size = ${list.size}, source = $source")
        list.forEach {
            Log.d(
                TAG,
                "${it.ucid} : ${it.handle} - ${it.relationship}, ${it.notificationState}  <--  ${it.profileUcid} ",
            )
        }
    }

    suspend fun rejectPlayerInvite(entry: SocialPlayerEntry) {
        // newRelationship must be computed first, because the new notification state is derived
        // from it.
        val newRelationship = entry.relationship.onRejectInvite()
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(
                relationship = newRelationship,
                notificationState = entry.notificationState.onRejectInvite(newRelationship),
            ),
        )
    }

    suspend fun removeFriendship(entry: SocialPlayerEntry) {
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.NONE)

        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(relationship = newRelationship),
        )
    }

    suspend fun reportPlayer(entry: SocialPlayerEntry) {
        // Reporting writes the same result as removeFriendship: a NONE event applied to a scrubbed
        // entry.
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.NONE)

        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(
                relationship = newRelationship,
            ),
        )
    }

    fun resetDatabase() {
        runBlocking {
            // clearAllTables deletes every row but keeps the schema and the cached instance, so
            // later calls reuse the open database.
            accessDatabase().clearAllTables()
        }
    }

    suspend fun setNotified(profileUcid: String, socialNotifications: List<SocialNotification>) {
        // Logs the first element, if any: the social agent's init passes an empty list.
        Log.d(TAG, "onNotified ${socialNotifications.size}, ${socialNotifications.firstOrNull()?.socialPlayer?.id}:${socialNotifications.firstOrNull()?.notificationType}")
        accessDatabase().socialPlayerDao().onNotified(profileUcid, socialNotifications, socialEventHandler, currentGameIdProvider)
    }

    suspend fun unblockPlayer(entry: SocialPlayerEntry) {
        // Unblocking sets NONE directly instead of passing through onRelationshipEvent.
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(
                relationship = SocialRelationship.NONE,
            ),
        )
    }

    suspend fun updateEntry(player: SocialPlayerEntry) {
        // The entry is written exactly as given, with no relationship or notification change.
        accessDatabase().socialPlayerDao().insertEntry(player)
    }

    override suspend fun updateOnNrtsPresenceEvent(profileUcid: String, ucid: String, presenceStatus: PresenceStatus, updatedAt: Long, gameId: Int?): SocialPlayerEntry? {
        // Returns whatever the DAO yields for this presence event, which may be null.
        return accessDatabase().socialPlayerDao().updateOnNrtsPresenceEvent(profileUcid, ucid, presenceStatus, updatedAt, gameId, socialEventHandler, currentGameIdProvider)
    }

    override suspend fun updateOnNrtsRelationEvent(profileUcid: String, ucid: String, newRelationship: SocialRelationship): SocialPlayerEntry? {
        return accessDatabase().socialPlayerDao().updateOnNrtsRelationshipEvent(profileUcid, ucid, newRelationship, socialEventHandler, currentGameIdProvider)
    }

    companion object {
        const val TAG = "nf_socialDbManager"
    }
}
