/*
 * Keeps per-profile achievement entries in an encrypted Room database and serves them to callers
 * as one-shot lists, observable lists and counts. Every operation first calls getDatabase, which
 * opens one shared database instance on the IO dispatcher under a mutex, deleting the old file
 * first if the encryption key is missing. Observe methods wrap that open in a cold flow and then
 * switch to the DAO's own flow, so the database opens when collection starts. Queries are keyed by
 * profile GUID and filtered by the integer state values grouped in the aliased AchievementStatus.
 */
package com.netflix.games.progression.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.db.AchievementState as AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementState
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.database.SqlCipherOpenHelperConfigurer as EncryptionKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The opt-in covers flatMapLatest, which every observe method uses.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AchievementDbManager(private val context: Context) : AchievementRepository {
    companion object {
        private const val DATABASE_NAME = "achievements_db"
        private const val KEY_NAME = "achievement_encryption_key"
    }

    private val databaseName = DATABASE_NAME
    /**
     * Null until the first getDatabase call, then reused for the manager's lifetime. It is read
     * and written only while the mutex is held.
     */
    private var database: AchievementDatabase? = null
    private val keyName = KEY_NAME
    private val encryptionKeyStore = EncryptionKeyStore(context, KEY_NAME)
    /**
     * Serializes the first open so that concurrent first callers share one built instance instead
     * of building two.
     */
    private val mutex = Mutex()

    suspend fun hasEntries(): Boolean = getDatabase().achievementDao().hasAchievements()

    override fun observeAchievements(
        key: String,
        achievementState: AchievementFilter
    ): Flow<List<AchievementEntry>> {
        // Maps the filter to state values. Locked alone yields the hidden and locked values,
        // Unlocked alone yields the unlocked values, both yield the two groups together, and an
        // empty filter yields an empty list.
        val callToActionTypes = mutableListOf<Int>()
        if (achievementState.states.contains(AchievementState.Locked)) {
            callToActionTypes.addAll(AchievementStatus.hiddenAndLockedValues)
        }
        if (achievementState.states.contains(AchievementState.Unlocked)) {
            callToActionTypes.addAll(AchievementStatus.unlockedValues)
        }

        // Both state groups are passed again in full, whatever the filter, alongside the filtered
        // list.
        return achievementDaoFlow().flatMapLatest { dao ->
            dao.observeSortedForProfile(key, callToActionTypes, AchievementStatus.unlockedValues, AchievementStatus.hiddenAndLockedValues)
        }
    }

    suspend fun getAchievementsByIds(
        key: String,
        callToActionTypes: List<String>
    ): List<AchievementEntry> {
        return getDatabase().achievementDao().getAchievementsByNames(key, callToActionTypes)
    }

    suspend fun getPendingUnlocks(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getByStateOrderedByUnlock(key, AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value)
    }

    override suspend fun getAchievements(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getAchievementsForProfile(key)
    }

    suspend fun getPendingNotifications(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getByStateOrderedByNotification(key, AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY.value)
    }

    suspend fun getUnlockedAchievements(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getByStateOrderedByUnlockTime(key, AchievementStatus.UNLOCKED_NOTIFY_USER.value)
    }

    suspend fun deleteAchievement(
        key: String,
        achievementId: String
    ): Int {
        return getDatabase().achievementDao().deleteAchievement(key, achievementId)
    }

    override suspend fun saveAchievements(achievements: List<AchievementEntry>) {
        if (achievements.isEmpty()) return

        val database = getDatabase().achievementDao()

        // Stale rows are looked for only in the profile of the first entry, so entries for other
        // profiles in the same list are upserted but never pruned.
        val oldAchievements = database.getAchievementsForProfile(achievements.first().profileGuid)
        val derefNewAchievements = achievements.toTypedArray()
        database.upsert(*derefNewAchievements)

        // Stale rows are looked for whenever any rows were stored. For
        // example, 5 stored and 3 passed removes the 2 ids absent from the new list, while 3
        // stored and 3 passed with the same ids removes nothing.
        if (oldAchievements.isEmpty())
            return

        // Remove stored entries that are no longer part of the new list
        val oldByKey = oldAchievements.associateBy { it.name }
        // Names are compared, not whole entries. Stored a, b, c and passed b, c, d upserts b, c, d
        // and leaves only a in the difference.
        val diffKeys = oldByKey.keys - achievements.associateBy { it.name }.keys
        // Deletion runs one DAO call per stale entry.
        deleteAchievements(diffKeys.mapNotNull { oldByKey[it] })
    }

    suspend fun getProfileGuids(): List<String> = getDatabase().achievementDao().getProfileGuids()

    suspend fun deleteAchievements(achievements: List<AchievementEntry>) {
        for (achievement in achievements) {
            // Each entry is deleted under its own profileGuid and name, and getDatabase is called
            // again on every pass.
            getDatabase().achievementDao().deleteAchievement(achievement.profileGuid, achievement.name)
        }
    }

    suspend fun updateAchievements(achievements: List<AchievementEntry>) {
        getDatabase().achievementDao().insert(*achievements.toTypedArray())
    }

    suspend fun insertAchievements(achievements: List<AchievementEntry>) {
        getDatabase().achievementDao().insert(*achievements.toTypedArray())
    }

    override suspend fun logAchievements(profileGuid: String?) {
        // A null profile logs nothing and never opens the database.
        if (profileGuid == null) return
        val achievements = getDatabase().achievementDao().getAchievementsForProfile(profileGuid)
        Log.d("nf_achievement_db", "profileGuid: $profileGuid")
        achievements.forEach { achievement ->
            Log.d(
                "nf_achievement_db",
                " lockedSortOder:${achievement.lockedSortOrder} ${achievement.name}, (unlockTry:${achievement.unlockRetryCount}, notifyTry:${achievement.notifyRetryCount}), ${achievement.state.name}, "
            )
        }
    }

    suspend fun incrementUnlockTries(
        key: String,
        achievements: List<AchievementEntry>
    ) {
        // One DAO call per entry, each passing that entry's current state value along with its
        // name.
        achievements.forEach { getDatabase().achievementDao().incrementUnlockRetryCount(key, it.name, it.state.value) }
    }

    suspend fun insertAchievement(achievement: AchievementEntry) {
        getDatabase().achievementDao().insert(achievement)
    }

    suspend fun incrementNotifyTries(
        key: String,
        achievements: List<AchievementEntry>
    ) {
        achievements.forEach { getDatabase().achievementDao().incrementNotifyRetryCount(key, it.name, it.state.value) }
    }

    override fun observeUnlockedCount(key: String): Flow<Int> =
        achievementDaoFlow().flatMapLatest { dao -> dao.countForProfileAndStates(key, AchievementStatus.unlockedValues) }

    fun clearAllTables() {
        // Blocks the calling thread until the database is open, if it was not already, and every
        // table is cleared.
        runBlocking {
            getDatabase().clearAllTables()
        }
    }

    fun observeAchievementsToNotify(key: String): Flow<List<AchievementEntry>> =
        achievementDaoFlow().flatMapLatest { dao -> dao.observeByStateOrderedByUnlock(key, AchievementStatus.UNLOCKED_NOTIFY_USER.value) }

    suspend fun getAchievementMetadata(
        profileGuid: String?,
        callToActionTypes: List<String>?
    ): AchievementMetadata? {
        // Returns null for a missing profile or an empty or null id list without opening the
        // database.
        if (profileGuid == null || callToActionTypes.isNullOrEmpty())
            return null
        val list = getAchievementsByIds(profileGuid, callToActionTypes)
        // Null unlock times are dropped, so the arrays can differ in length and need not line up
        // by index; the entries hold no completion percentage.
        return AchievementMetadata(
            list.map { it.name }.toTypedArray(),
            list.mapNotNull { it.unlockTimestamp }.toTypedArray(),
            null
        )
    }

    override fun observeAchievementCount(key: String): Flow<Int> =
        achievementDaoFlow().flatMapLatest { dao -> dao.countForProfile(key) }

    // Emits the DAO once the database has been opened
    private fun achievementDaoFlow(): Flow<AchievementDao> = flow {
        // Cold flow: each new collector calls getDatabase. After the first open, that call returns
        // the cached instance.
        emit(getDatabase().achievementDao())
    }

    // Opens the database once; a database whose encryption key is missing is deleted first
    private suspend fun getDatabase(): AchievementDatabase = withContext(Dispatchers.IO) {
        mutex.withLock {
            // The key is checked only before the first open. Once an instance is cached, a key
            // that later goes missing is not noticed here.
            if (database == null && !encryptionKeyStore.isKeyPresent()) {
                Log.w(
                    "nf_achievementDbManager",
                    "Database key not found. Clear Achievements database."
                )
                // Removes the file before building, so the builder creates a fresh database rather
                // than opening the file stored on disk.
                context.deleteDatabase(databaseName)
            }

            // Returns the cached instance or builds one and stores it while still holding the
            // lock.
            database ?: buildDatabase().also { database = it }
        }
    }

    private fun buildDatabase(): AchievementDatabase {
        val dbBuilder = Room.databaseBuilder(context, AchievementDatabase::class.java, databaseName)
        // The key store adds its encryption settings to the builder before the database is built.
        return encryptionKeyStore.configure(dbBuilder).build()
    }
}
