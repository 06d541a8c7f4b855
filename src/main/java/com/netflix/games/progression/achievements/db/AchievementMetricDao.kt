/*
 * Stores per-user achievement entries and integer metrics keyed by strings, with lookups, one-shot
 * queries and observable flows filtered by AchievementState values given as default arguments.
 * Most members are abstract, and the default methods are built only from the abstract ones.
 * saveEntries reads each stored entry through setEntry and writes the merged list back through
 * updateEntries in one call. The two retry helpers write one metric per entry under its setId.
 */
package com.netflix.games.progression.achievements.db

import kotlinx.coroutines.flow.Flow

interface AchievementMetricDao {
    suspend fun addMetric(username: String, key: String, amount: Int)

    suspend fun getMetricValue(username: String, key: String): Int?

    fun getMetricFlow(username: String): Flow<Int>

    // Merges each entry with the stored one when their states differ: the entry with the higher
    // state is kept, both counters take their maximum, and the incoming lastUpdated is kept.
    suspend fun saveEntries(vararg entries: AchievementEntry) {
        // The lookup passes the entry's gameName and setId. With no stored entry, the incoming one
        // is written as is, and equal currentCount values also keep the incoming entry unchanged.
        entries.map {
            setEntry(it.gameName, it.setId)?.let { existing ->
                if (existing.currentCount == it.currentCount) {
                    it
                } else {
                    // The larger currentCount wins, and a tie goes to the incoming entry. Inside
                    // with, it still names the incoming entry, so copy mixes fields from both.
                    // Example: stored currentCount 5 and maxCount 10, incoming currentCount 3 and
                    // maxCount 8; the stored entry is copied with maxCount 10 and the incoming
                    // lastUpdated.
                    with(if (it.currentCount >= existing.currentCount) it else existing) {
                        copy(
                            maxCount = maxOf(it.maxCount, existing.maxCount),
                            progressPercentage = maxOf(it.progressPercentage, existing.progressPercentage),
                            lastUpdated = it.lastUpdated
                        )
                    }
                }
            } ?: it
        }.run {
            // All merged entries go to updateEntries in a single vararg call, only after every
            // lookup has finished.
            updateEntries(*this.toTypedArray())
        }
    }

    suspend fun updateEntries(vararg entries: AchievementEntry)

    suspend fun setValue(username: String, key: String, value: Int)

    suspend fun getEntries(username: String): List<AchievementEntry>

    suspend fun setEntry(username: String, setId: String): AchievementEntry?

    suspend fun getNames(): List<String>

    suspend fun getNotifyAchievements(
        username: String,
        unlocked: Int = AchievementState.UNLOCKED_NOTIFY_USER.value,
    ): List<AchievementEntry>

    suspend fun getEntriesByKeys(
        username: String,
        setIds: List<String>,
    ): List<AchievementEntry>

    suspend fun getAchievementsAwaitingServerNotify(
        username: String,
        unlocked: Int = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.value,
    ): List<AchievementEntry>

    suspend fun getAchievementsAwaitingServerUnlock(
        username: String,
        awaitingServerUnlock: Int = AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
    ): List<AchievementEntry>

    suspend fun incrementAwaitUnlockRetryCount(
        username: String,
        entries: List<AchievementEntry>,
        awaitingServerUnlock: Int = AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
    ) {
        // For each entry, adds the awaitingServerUnlock value as the amount to the metric keyed by
        // the entry's setId; an empty list writes nothing.
        entries.forEach { addMetric(username, it.setId, awaitingServerUnlock) }
    }

    suspend fun incrementAwaitNotifyRetryCount(
        username: String,
        entriesFromAwaitServerNotifyQuery: List<AchievementEntry>,
        awaitingServerNotify: Int = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.value,
    ) {
        entriesFromAwaitServerNotifyQuery.forEach { setValue(username, it.setId, awaitingServerNotify) }
    }

    /**
     * limit, exclude and include are lists of state values handed to the implementation; the
     * defaults exclude unlocked states and include hidden and locked ones.
     */
    fun getAchievementsFlow(
        username: String,
        limit: List<Int>,
        exclude: List<Int> = AchievementState.unlockedValues,
        include: List<Int> = AchievementState.hiddenAndLockedValues,
    ): Flow<List<AchievementEntry>>

    fun countUnlockAchievementsFlow(
        username: String,
        state: List<Int> = AchievementState.unlockedValues,
    ): Flow<Int>

    fun getNotifyAchievementsFlow(
        username: String,
        unlocked: Int = AchievementState.UNLOCKED_NOTIFY_USER.value,
    ): Flow<List<AchievementEntry>>

    suspend fun hasDiff(): Boolean
}
