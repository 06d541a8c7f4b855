package com.netflix.games.progression.achievements.db

import kotlinx.coroutines.flow.Flow

/**
 * The queries over achievement_table, one row per profile and achievement name (AchievementDao_Impl
 * is Room's implementation). States are passed as [AchievementState.value].
 */
interface AchievementDao {
    suspend fun insert(vararg entries: AchievementEntry)

    suspend fun incrementNotifyRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun deleteAchievement(profileGuid: String, name: String): Int

    suspend fun incrementUnlockRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun getAchievementsForProfile(profileGuid: String): List<AchievementEntry>

    suspend fun getAchievement(profileGuid: String, name: String): AchievementEntry?

    suspend fun hasAchievements(): Boolean

    /**
     * Stores each entry, merged with the stored row when their states differ: the row with the
     * higher state is kept, both retry counts take their maximum, and the incoming remote creation
     * time is kept.
     */
    suspend fun upsert(vararg entries: AchievementEntry) {
        entries.map {
            getAchievement(it.profileGuid, it.name)?.let { existing ->
                if (existing.state == it.state) {
                    it
                } else {
                    with(if (it.state.value >= existing.state.value) it else existing) {
                        copy(
                            unlockRetryCount = maxOf(it.unlockRetryCount, existing.unlockRetryCount),
                            notifyRetryCount = maxOf(it.notifyRetryCount, existing.notifyRetryCount),
                            remoteCreateTimestamp = it.remoteCreateTimestamp
                        )
                    }
                }
            } ?: it
        }.run {
            insert(*this.toTypedArray())
        }
    }

    /** The profile's rows in [state] become [entries]: the rows in that state are removed first. */
    suspend fun replaceAllForState(profileGuid: String, entries: List<AchievementEntry>, state: Int) {
        getByStateOrderedByUnlock(profileGuid, state).forEach { deleteAchievement(profileGuid, it.name) }
        insert(*entries.toTypedArray())
    }

    /** Each entry replaces its stored row only while that row is in [state] (or is absent). */
    suspend fun replaceForState(profileGuid: String, entries: List<AchievementEntry>, state: Int) {
        val replaced = entries.filter { entry ->
            getAchievement(profileGuid, entry.name).let { it == null || it.state.value == state }
        }
        insert(*replaced.toTypedArray())
    }

    suspend fun getAchievementsByNames(profileGuid: String, names: List<String>): List<AchievementEntry>

    suspend fun getByStateOrderedByUnlock(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun getByStateOrderedByNotification(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun getByStateOrderedByUnlockTime(profileGuid: String, state: Int): List<AchievementEntry>

    fun countForProfile(profileGuid: String): Flow<Int>

    fun observeSortedForProfile(
        profileGuid: String,
        activeStates: List<Int>,
        unlockStates: List<Int>,
        lockedStates: List<Int>,
    ): Flow<List<AchievementEntry>>

    fun countForProfileAndStates(profileGuid: String, states: List<Int>): Flow<Int>

    fun observeByStateOrderedByUnlock(profileGuid: String, state: Int): Flow<List<AchievementEntry>>

    suspend fun getProfileGuids(): List<String>
}
