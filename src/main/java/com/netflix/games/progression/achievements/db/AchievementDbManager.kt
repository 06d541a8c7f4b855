package com.netflix.games.progression.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementState
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.encryption.EncryptionKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class AchievementDbManager(private val context: Context) : AchievementRepository {
    companion object {
        private const val DATABASE_NAME = "achievements_db"
        private const val KEY_NAME = "achievement_encryption_key"
    }

    private val databaseName = DATABASE_NAME
    private var database: AchievementDatabase? = null
    private val keyName = KEY_NAME
    private val encryptionKeyStore = EncryptionKeyStore(context, KEY_NAME)
    private val mutex = Mutex()

    suspend fun hasEntries(): Boolean = getDatabase().achievementDao().hasEntries()

    override fun observeAchievements(
        key: String,
        achievementState: AchievementFilter
    ): Flow<List<AchievementEntry>> {
        // Locked adds the locked statuses and Unlocked adds the unlocked ones, so both filters
        // give their union. A filter with neither state passes an empty list to the query.
        val callToActionTypes = mutableListOf<Int>()
        if (achievementState.states.contains(AchievementState.Locked)) {
            callToActionTypes.addAll(AchievementStatus.lockedStatuses)
        }
        if (achievementState.states.contains(AchievementState.Unlocked)) {
            callToActionTypes.addAll(AchievementStatus.unlockedStatuses)
        }

        // The database is opened only when the flow is collected. flatMapLatest then hands over to
        // the DAO's own stream.
        return achievementDaoFlow().flatMapLatest { dao ->
            dao.observeAchievements(key, callToActionTypes)
        }
    }

    suspend fun getAchievementsByIds(
        key: String,
        callToActionTypes: List<String>
    ): List<AchievementEntry> {
        return getDatabase().achievementDao().getAchievementsByIds(key, callToActionTypes)
    }

    suspend fun getPendingUnlocks(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getPendingUnlocks(key)
    }

    override suspend fun getAchievements(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getAchievements(key)
    }

    suspend fun getPendingNotifications(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getPendingNotifications(key)
    }

    suspend fun getUnlockedAchievements(key: String): List<AchievementEntry> {
        return getDatabase().achievementDao().getUnlockedAchievements(key)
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

        // All entries are treated as one profile: the first entry's profileGuid selects the stored
        // rows to compare against. Reading happens before the insert so the old set is not mixed
        // with the new one.
        val oldAchievements = database.getAchievements(achievements.first().profileGuid)
        val derefNewAchievements = achievements.toTypedArray()
        database.insertAchievements(*derefNewAchievements)

        // Stale rows are only looked for when more rows were stored than were passed in. For
        // example, 5 stored and 3 passed removes the 2 ids absent from the new list, while 3
        // stored and 3 passed removes nothing.
        if (oldAchievements.size <= achievements.size)
            return

        // Remove stored entries that are no longer part of the new list
        val oldByKey = oldAchievements.associateBy { it.achievementId }
        val diffKeys = oldByKey.keys - achievements.associateBy { it.achievementId }.keys
        deleteAchievements(diffKeys.mapNotNull { oldByKey[it] })
    }

    suspend fun getProfileGuids(): List<String> = getDatabase().achievementDao().getProfileGuids()

    suspend fun deleteAchievements(achievements: List<AchievementEntry>) {
        // Each entry is deleted by its own profileGuid and achievementId, one DAO call per entry.
        for (achievement in achievements) {
            getDatabase().achievementDao().deleteAchievement(achievement.profileGuid, achievement.achievementId)
        }
    }

    suspend fun updateAchievements(achievements: List<AchievementEntry>) {
        getDatabase().achievementDao().updateAchievements(*achievements.toTypedArray())
    }

    suspend fun insertAchievements(achievements: List<AchievementEntry>) {
        getDatabase().achievementDao().insertAchievements(*achievements.toTypedArray())
    }

    override suspend fun logAchievements(profileGuid: String?) {
        // A null profile logs nothing.
        if (profileGuid == null) return
        val achievements = getDatabase().achievementDao().getAchievements(profileGuid)
        Log.d("nf_achievement_db", "profileGuid: $profileGuid")
        achievements.forEach { achievement ->
            Log.d(
                "nf_achievement_db",
                " lockedSortOder:${achievement.lockedSortOrder} ${achievement.achievementId}, (unlockTry:${achievement.unlockTries}, notifyTry:${achievement.notifyTries}), ${achievement.status.name}, "
            )
        }
    }

    suspend fun incrementUnlockTries(
        key: String,
        achievements: List<AchievementEntry>
    ) {
        getDatabase().achievementDao().incrementUnlockTries(key, achievements)
    }

    suspend fun insertAchievement(achievement: AchievementEntry) {
        getDatabase().achievementDao().insertAchievements(achievement)
    }

    suspend fun incrementNotifyTries(
        key: String,
        achievements: List<AchievementEntry>
    ) {
        getDatabase().achievementDao().incrementNotifyTries(key, achievements)
    }

    override fun observeUnlockedCount(key: String): Flow<Int> =
        achievementDaoFlow().flatMapLatest { dao -> dao.observeUnlockedCount(key) }

    fun clearAllTables() {
        // Blocks the calling thread until the database is opened, if needed, and every table is
        // cleared.
        runBlocking {
            getDatabase().clearAllTables()
        }
    }

    fun observeAchievementsToNotify(key: String): Flow<List<AchievementEntry>> =
        achievementDaoFlow().flatMapLatest { dao -> dao.observeAchievementsToNotify(key) }

    suspend fun getAchievementMetadata(
        profileGuid: String?,
        callToActionTypes: List<String>?
    ): AchievementMetadata? {
        // A null profile or a null or empty type list gives null instead of running a query.
        if (profileGuid == null || callToActionTypes.isNullOrEmpty())
            return null
        val list = getAchievementsByIds(profileGuid, callToActionTypes)
        // Null fields are dropped per column, so the three arrays can differ in length and need
        // not line up by index.
        return AchievementMetadata(
            list.mapNotNull { it.clientId }.toTypedArray(),
            list.mapNotNull { it.unlockTime }.toTypedArray(),
            list.mapNotNull { it.percentageCompleted }.toTypedArray()
        )
    }

    override fun observeAchievementCount(key: String): Flow<Int> =
        achievementDaoFlow().flatMapLatest { dao -> dao.observeAchievementCount(key) }

    // Emits the DAO once the database has been opened
    private fun achievementDaoFlow(): Flow<AchievementDao> = flow {
        emit(getDatabase().achievementDao())
    }

    // Opens the database once; a database whose encryption key is missing is deleted first
    private suspend fun getDatabase(): AchievementDatabase = withContext(Dispatchers.IO) {
        // Only checked before the first open: a stored file whose key is gone cannot be decrypted,
        // so it is deleted and a fresh database is built. The mutex keeps concurrent callers from
        // building two instances.
        mutex.withLock {
            if (database == null && !encryptionKeyStore.hasKey()) {
                Log.w(
                    "nf_achievementDbManager",
                    "Database key not found. Clear Achievements database."
                )
                context.deleteDatabase(databaseName)
            }

            database ?: buildDatabase().also { database = it }
        }
    }

    private fun buildDatabase(): AchievementDatabase {
        val dbBuilder = Room.databaseBuilder(context, AchievementDatabase::class.java, databaseName)
        // The key store configures encryption on the builder before the database is built.
        return encryptionKeyStore.applyEncryption(dbBuilder).build()
    }
}
