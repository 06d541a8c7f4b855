package com.netflix.games.progression.achievements.repository

import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricResult

/**
 * Sorts the server's answers to a batch of read receipts (AchievementRepository's sync): a receipt
 * the server took marks the entry notified; one for an achievement the server does not know, or has
 * archived, removes the entry; any other failure keeps it with one more notify retry.
 */
internal object AchievementUpdate {
    /** An entry to store, and the answer's id (its message) for the log. */
    data class Item(val entry: AchievementEntry, val payload: String?)

    fun sortInto(result: MetricResult, updated: MutableList<Item>, inserted: MutableList<Item>, removed: MutableList<Item>) {
        val entry = result.entry ?: return
        when {
            result is MetricResult.Basic -> updated += Item(entry.copy(state = AchievementState.UNLOCKED_NOTIFIED), result.message)
            result.status == AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT || result.status == AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT ->
                removed += Item(entry, result.message)
            else -> inserted += Item(entry.copy(notifyRetryCount = entry.notifyRetryCount + 1), result.message)
        }
    }
}
