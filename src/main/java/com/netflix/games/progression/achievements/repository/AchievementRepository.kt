/*
 * Records achievement unlocks for the current profile in the local database and reports pending
 * ones to the remote API. unlockAchievements moves matching entries to a state awaiting server
 * notification. When gamesConfig reports a connection, it then calls syncAchievements, which
 * handles the current profile and then every other stored profile. For each profile it first marks
 * some long-pending entries as notified, then submits the remaining pending ones in groups of ten.
 * Server results become database updates, inserts or deletes, and each updated entry gets a
 * read-receipt log. loadAchievements refreshes and then reads the current profile's achievements,
 * while observeAchievements streams only those to notify.
 */
package com.netflix.games.progression.achievements.repository

import com.netflix.games.metrics.MetricSource
import com.netflix.games.progression.achievements.AchievementStatus as AchievementLogStatus
import com.netflix.games.progression.achievements.AchievementUtil.Companion as AchievementUtils
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementDao
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState as AchievementStatus
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as AchievementLogger
import com.netflix.games.progression.achievements.remote.AchievementApi as AchievementFetcher
import com.netflix.games.progression.achievements.repository.ProfileAchievementsRepository as AchievementRefresher
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.currentProfileGuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AchievementRepository(
    private val userAgent: UserAgent?,
    private val achievementDao: AchievementDao,
    private val achievementFetcher: AchievementFetcher,
    private val achievementLogger: AchievementLogger,
    private val gamesConfig: MetricSource,
) {
    suspend fun unlockAchievements(list: List<String>, source: String) {
        val profGuid = userAgent?.currentProfileGuid

        // With no current profile this chain yields null and nothing is written. Otherwise only
        // entries whose state passes isNotifyUser are stamped with the current time and moved to
        // UNLOCKED_AWAIT_SERVER_NOTIFY; ids not found or filtered out are ignored.
        val achievementEntries = profGuid?.let { profileGuid ->
            achievementDao.getAchievementsByIds(profileGuid, list)
        }?.filter { entry ->
            AchievementStatus.isNotifyUser(entry.state)
        }?.map { entry ->
            entry.copy(
                notificationTimestamp = AchievementUtils.currentTimeMillis(),
                state = AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY
            )
        }
        achievementEntries?.let {
            achievementDao.updateAchievements(it)
        }

        // The local state change above is kept even when offline, so a later sync can still pick
        // these entries up.
        if(!gamesConfig.isConnected()) return
        // Sync the pending achievements of this and the other profiles
        val profId = userAgent?.currentProfileGuid
        if (profId != null) {
            syncAchievements(profId, achievementDao, achievementFetcher, achievementLogger, source)
        }
    }

    suspend fun loadAchievements(): List<AchievementEntry> {
        val profGuid = userAgent?.currentProfileGuid ?: return emptyList()
        // The refresh runs to completion before the database read below, so the returned list
        // reflects it.
        AchievementRefresher(achievementDao, achievementFetcher,
            userAgent?.currentProfileGuid,
            gamesConfig).refresh(null)
        return achievementDao.getAchievements(profGuid)
    }

    fun observeAchievements(): Flow<List<AchievementEntry>> {
        val profGuid = userAgent?.currentProfileGuid
        return if (profGuid != null) {
            // With no profile the caller gets a flow that emits one empty list, rather than no
            // flow at all.
            achievementDao.observeAchievementsToNotify(profGuid)
        } else {
            flowOf(emptyList())
        }
    }

    companion object {
        /**
         * Only pending entries that pass both isOlderThanThreeDays on their notification timestamp
         * and isTenOrMore on their retry count are set to UNLOCKED_NOTIFIED. Entries failing
         * either check stay pending.
         */
        private suspend fun markAchievementsNotified(profileGuid: String, achievementDao: AchievementDao) {
            val entries = achievementDao.getPendingNotifications(profileGuid)
            if (entries.isEmpty()) return
            achievementDao.updateAchievements(entries.filter {
                val utils = AchievementUtils
                utils.isOlderThanThreeDays(it.notificationTimestamp) && utils.isTenOrMore(
                    it.notifyRetryCount
                )
            }.map { entry ->
                entry.copy(
                    state = AchievementStatus.UNLOCKED_NOTIFIED
                )
            })
        }

        private suspend fun syncPendingAchievements(profileGuid: String, achievementDao: AchievementDao, achievementFetcher: AchievementFetcher, achievementLogger: AchievementLogger, source: String) {
            // The pending list is read again here, after markAchievementsNotified, so it sees the
            // states just written.
            val entries = achievementDao.getPendingNotifications(profileGuid)
            if(!entries.isEmpty()) {
                fetchAndStore(profileGuid, entries, achievementDao, achievementFetcher, achievementLogger, source)
            }
        }

        /**
         * The current profile is processed first, then every other guid returned by the database,
         * each with the same mark-then-submit order.
         */
        suspend fun syncAchievements(profileGuid: String, achievementDao: AchievementDao, achievementFetcher: AchievementFetcher, achievementLogger: AchievementLogger, source: String) {
            markAchievementsNotified(profileGuid, achievementDao)
            syncPendingAchievements(profileGuid, achievementDao, achievementFetcher, achievementLogger, source)
            val profileIds = achievementDao.getProfileGuids()

            // Check the other profiles too
            profileIds.filter { profId ->
                profId != profileGuid
            }.map { profId ->
                markAchievementsNotified(profId, achievementDao)
                syncPendingAchievements(profId, achievementDao, achievementFetcher, achievementLogger, source)
            }
        }

        /**
         * One submitMetrics call is made per chunk. For example, 23 pending entries give three
         * calls of 10, 10 and 3 entries.
         */
        private suspend fun fetchAndStore(
            profileGuid: String,
            entries: List<AchievementEntry>,
            achievementDao: AchievementDao,
            achievementFetcher: AchievementFetcher,
            achievementLogger: AchievementLogger,
            source: String,
        ) {
            // put them in groups of 10
            var resp = entries.chunked(10)

            // Fetch each group, store the results and log the updated entries
            resp.forEach { entriesChuncked ->
                val results = achievementFetcher.submitMetrics(profileGuid, entriesChuncked, source)
                // These lists are fresh for each chunk, so results from one chunk are never stored
                // or logged with another's.
                val updated = ArrayList<AchievementUpdate.Item>()
                val inserted = ArrayList<AchievementUpdate.Item>()
                val removed = ArrayList<AchievementUpdate.Item>()
                // When the server returns nothing for a chunk, all three lists stay empty, so
                // nothing is stored and nothing is logged.
                if (results.isNotEmpty()) {
                    results.map { result ->
                        AchievementUpdate.sortInto(result, updated, inserted, removed)
                    }
                    storeResults(
                        updated.map { it.entry },
                        inserted.map { it.entry },
                        removed.map { it.entry },
                        profileGuid,
                        achievementDao,
                    )
                }
                // Only updated items are logged, after they are stored. Each one costs a separate
                // metadata lookup for that single entry name.
                updated.map { item ->
                    achievementLogger.logAchievementReadReceipt(
                        AchievementLogStatus.OK,
                        item.entry.name,
                        item.entry.notifyRetryCount,
                        achievementDao.getAchievementMetadata(profileGuid, listOf(item.entry.name)),
                        source,
                        item.payload,
                    )
                }
            }
        }

        /**
         * Updates run before inserts, and inserts before deletes. Each database call is skipped
         * when its list is empty.
         */
        private suspend fun storeResults(
            listNotified: List<AchievementEntry>,
            listChanged: List<AchievementEntry>,
            listEnded: List<AchievementEntry>,
            profileGuid: String,
            achievementDao: AchievementDao,
        ) {
            if (listNotified.isNotEmpty()) {
                achievementDao.updateAchievements(listNotified)
            }

            if (listChanged.isNotEmpty()) {
                achievementDao.insertAchievements(listChanged)
            }

            if (listEnded.isNotEmpty()) {
                achievementDao.deleteAchievements(listEnded)
            }
        }
    }
}
