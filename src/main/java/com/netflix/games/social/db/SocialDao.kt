/*
 * Keeps a per-profile store of social player entries, merges server presence records and real-time
 * relationship or presence events into it, and reports each meaningful change to a
 * SocialEventHandler. The abstract members are the storage queries and the single write,
 * insertEntry; the default methods build on them. Every write path reads the stored entry, builds
 * an updated copy, writes it through insertAndTriggerOnUpdate, and then compares old against new
 * in triggerEventOnUpdate to decide which handler callbacks fire. The read side maps stored
 * entries to SocialPlayer models and notification data, with Flow variants that re-map on every
 * emission.
 */
package com.netflix.games.social.db

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.PresenceRecord
import com.netflix.games.social.notifications.InviteType as NotificationType
import com.netflix.games.social.notifications.SocialNotificationData as SocialNotification
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Entries are addressed by the owning profile's ucid plus the other player's ucid or handle.
 */
interface SocialDao {
    suspend fun getAll(): List<SocialPlayerEntry>

    suspend fun getEntry(profileUcid: String, entryUcid: String): SocialPlayerEntry?

    fun getEntryFlow(profileUcid: String, entryUcid: String): Flow<SocialPlayerEntry?>

    fun getEntryByHandleFlow(profileUcid: String, entryHandle: String): Flow<SocialPlayerEntry?>

    suspend fun getAllEntries(
        profileUcid: String,
    ): List<SocialPlayerEntry>

    suspend fun getEntriesByRelationship(
        profileUcid: String,
        socialRelationship: List<SocialRelationship>,
    ): List<SocialPlayerEntry>

    /**
     * Defaults to CONNECTED, so callers that omit the state get the friends list.
     */
    fun getEntriesByRelationshipFlow(
        profileUcid: String,
        relationshipStates: SocialRelationship = SocialRelationship.CONNECTED
    ): Flow<List<SocialPlayerEntry>>

    fun insertEntry(socialPlayerEntry: SocialPlayerEntry)

    suspend fun hasEntries(): Boolean

    /**
     * Writes first and compares afterwards; with isInitialInsert the comparison is skipped, so
     * filling an empty store fires no handler events. A null existingEntry counts as "no previous
     * relationship", so a CONNECTED entry then fires onFriendAdded.
     */
    suspend fun insertAndTriggerOnUpdate(
        entry: SocialPlayerEntry,
        existingEntry: SocialPlayerEntry? = null,
        socialEventHandler: SocialEventHandler,
        isInitialInsert: Boolean,
        currentGameIdProvider: suspend () -> Int? = { null },
    ) {
        insertEntry(entry)
        if (isInitialInsert) {
            return
        }
        triggerEventOnUpdate(
            existingEntry,
            entry,
            socialEventHandler,
            currentGameIdProvider,
        )
    }

    /**
     * The stored entry is used twice: as input to the data fusion and as the baseline for change
     * events. This path never counts as an initial insert.
     */
    suspend fun insertServerEntry(
        presenceRecord: PresenceRecord,
        socialEventHandler: SocialEventHandler,
        currentGameIdProvider: suspend () -> Int? = { null },
    ) {
        val profileUcid = presenceRecord.profileUcid
        val entryUcid = presenceRecord.ucid
        val existingEntry: SocialPlayerEntry? = getEntry(profileUcid, entryUcid)
        val updatedEntry: SocialPlayerEntry = prepareServerEntryForInsertion(
            presenceRecord,
            existingEntry,
        )
        insertAndTriggerOnUpdate(
            updatedEntry,
            existingEntry,
            socialEventHandler,
            false,
            currentGameIdProvider,
        )
    }

    /**
     * Reconciles one server list category against the stored entries: listed records are fused and
     * written, and entries missing from the list are scrubbed.
     */
    suspend fun insertServerList(
        profileUcid: String,
        serverList: List<PresenceRecord>,
        socialEventHandler: SocialEventHandler,
        serverListType: SocialRelationship,
        currentGameIdProvider: suspend () -> Int? = { null },
    ) {
        // Checked once before any write, so the whole batch is either all initial (no events) or
        // all tracked, even though writes happen in between.
        val isInitialInsert = !hasEntries() // true during build of DB

        // to be compared with
        var existingEntries = getEntriesByRelationship(
            profileUcid,
            fromServerListType(serverListType),
        )

        if (serverList.isNotEmpty()) {
            // If two stored entries share a ucid, associateBy keeps the last one.
            val existingEntriesMap = existingEntries.associateBy { it.ucid }

            serverList.forEach { presenceRecord ->
                val existingEntry = existingEntriesMap[presenceRecord.ucid]
                var storedEntry = existingEntry

                // the stored entry only feeds the data fusion; events still see the listed entry
                if (existingEntry == null && serverListType == SocialRelationship.CONNECTED) {
                    // A friend not found among the CONNECTED and OUTGOING_INVITE entries may still
                    // be stored under another relationship; fetching it keeps its data in the
                    // fusion, while existingEntry stays null so the event check still sees a newly
                    // added friend.
                    storedEntry = getEntry(profileUcid, presenceRecord.ucid)
                }
                val updatedEntry = prepareServerEntryForInsertion(presenceRecord, storedEntry)
                insertAndTriggerOnUpdate(
                    updatedEntry,
                    existingEntry,
                    socialEventHandler,
                    isInitialInsert,
                    currentGameIdProvider,
                )
            }

            // A set keeps the stale-entry check linear in the number of stored entries.
            val serverUcidSet = serverList.map { it.ucid }.toSet()

            // stale entries are those in DB but not in server list.
            val staleEntries = existingEntries.filter { it.ucid !in serverUcidSet }
            // What fires here depends on what scrubToDefault yields: a CONNECTED entry that leaves
            // CONNECTED fires onFriendRemoved, and a BLOCKED entry that leaves BLOCKED fires
            // onBlockRemoved.
            staleEntries.forEach { staleEntry ->
                if (serverListType == SocialRelationship.CONNECTED // only on sync entire friends list
                        && staleEntry.relationship == SocialRelationship.OUTGOING_INVITE
                ) {
                    // fromServerListType puts OUTGOING_INVITE into the compared set for CONNECTED,
                    // so without this skip every outgoing invite absent from the friends list
                    // would be scrubbed.
                    return@forEach
                }
                // No provider is passed here, so the default returns null and any presence
                // comparison treats both old and new entries as not in the same game.
                insertAndTriggerOnUpdate(
                    staleEntry.scrubToDefault(),
                    staleEntry,
                    socialEventHandler,
                    isInitialInsert,
                )
            }
        } else { // empty server list: scrub all existing entries.
            // Same skip and scrub as the stale branch above, applied to every stored entry of the
            // category.
            existingEntries.forEach { staleEntry ->
                if (serverListType == SocialRelationship.CONNECTED // only on sync entire friends list
                        && staleEntry.relationship == SocialRelationship.OUTGOING_INVITE
                ) {
                    return@forEach
                }
                insertAndTriggerOnUpdate(
                    staleEntry.scrubToDefault(),
                    staleEntry,
                    socialEventHandler,
                    isInitialInsert,
                    currentGameIdProvider,
                )
            }
        }
    }

    /**
     * The defaults select pending invites (INCOMING or MUTUAL with NOTIFY_ON_INCOMING_INVITE) and
     * accepted invites (CONNECTED with NOTIFY_ON_OUTGOING_INVITE_ACCEPTED).
     */
    suspend fun getNotificationsInternal(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship> = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE),
        inviteNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
        acceptedRelationship: SocialRelationship = SocialRelationship.CONNECTED,
        acceptedNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED,
    ): List<SocialPlayerEntry>

    fun getNotificationsInternalFlow(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship> = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE),
        inviteNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
        acceptedRelationship: SocialRelationship = SocialRelationship.CONNECTED,
        acceptedNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED,
    ): Flow<List<SocialPlayerEntry>>

    suspend fun getUnacknowledgedNotifications(
        profileUcid: String,
        notifiedIncomingInvites: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE,
        notifiedOutgoingInvites: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED,
    ): List<SocialPlayerEntry>

    //region Notifications
    suspend fun getNotifications(
        profileUcid: String,
    ): List<SocialNotification> = getNotificationsInternal(
        profileUcid = profileUcid,
    ).toNotificationData()

    /**
     * Each emitted list is converted separately, and entries in other states drop out of the
     * result.
     */
    fun getNotificationsFlow(
        profileUcid: String,
    ): Flow<List<SocialNotification>> = getNotificationsInternalFlow(
        profileUcid = profileUcid,
    ).map { entries -> entries.toNotificationData() }

    //endregion
    // region SocialPlayer
    suspend fun getSocialPlayer(
        profileUcid: String,
        entryUcid: String,
    ): SocialPlayer? = getEntry(profileUcid, entryUcid)?.toSocialPlayer()

    /**
     * Emits null while no entry matches the pair of ucids.
     */
    fun getSocialPlayerFlow(
        profileUcid: String,
        entryUcid: String,
    ): Flow<SocialPlayer?> = getEntryFlow(profileUcid, entryUcid).map { it?.toSocialPlayer() }

    fun getSocialPlayerByHandleFlow(
        profileUcid: String,
        entryHandle: String,
    ): Flow<SocialPlayer?> = getEntryByHandleFlow(profileUcid, entryHandle).map { it?.toSocialPlayer() }

    fun getSocialPlayersFlow(
        profileUcid: String,
        relationshipStates: SocialRelationship,
    ): Flow<List<SocialPlayer>> = getEntriesByRelationshipFlow(
        profileUcid,
        relationshipStates,
    ).map { entries -> entries.map { it.toSocialPlayer() } }
    //endregion

    // region NativeEventSupport
    suspend fun onNotified(
        profileUcid: String,
        socialNotifications: List<SocialNotification>,
        socialEventHandler: SocialEventHandler,
        currentGameIdProvider: suspend () -> Int? = { null },
    ) {
        // The notification's player id is used as the entry ucid; notifications with no stored
        // entry are skipped without any event.
        socialNotifications.forEach { socialNotification ->
            val entry = getEntry(profileUcid, socialNotification.socialPlayer.id)
            if (entry != null) {
                // onNotified derives the acknowledged state from the current state and the kind of
                // notification shown.
                val updatedNotificationState = entry.notificationState.onNotified(socialNotification.notificationType)
                val updatedEntry = entry.copy(notificationState = updatedNotificationState)

                insertAndTriggerOnUpdate(updatedEntry, entry, socialEventHandler, false, currentGameIdProvider)
            }
        }
    }

    /**
     * Debug dump sorted by owning profile. The current profile's handle is printed on every line,
     * including lines for entries owned by other profiles.
     */
    suspend fun printAll(currentProfile: UserProfile?) {
        getAll().sortedBy { it.profileUcid }.apply {
            Log.d("nf_socialDao", "----------------ALL (CurrentProfile: ${currentProfile?.ucid} : ${currentProfile?.fullHandle})-------------------------------")
            forEach { entry ->
                Log.d("nf_socialDao", "${entry.profileUcid}: ${currentProfile?.fullHandle} --> ucid ${entry.ucid}: ${entry.relationship}, ${entry.notificationState} -- ${entry.handle}")
            }
        }
    }

    /**
     * Returns null and writes nothing when the entry is missing or gameId differs from the stored
     * presenceAppId. Because the comparison uses !=, a null gameId matches only a null stored app
     * id, so the app id is never changed here.
     */
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long?,
        gameId: Int?,
        socialEventHandler: SocialEventHandler,
        currentGameIdProvider: suspend () -> Int? = { null },
    ): SocialPlayerEntry? {
        val entry = getEntry(profileUcid, ucid) ?: return null
        if (gameId != entry.presenceAppId) {
            return null
        }
        val updatedEntry = entry.copy(
            presence = presenceStatus,
            presenceLatestTimestamp = updatedAt ?: entry.presenceLatestTimestamp,
            presenceAppId = gameId,
        )
        insertAndTriggerOnUpdate(updatedEntry, entry, socialEventHandler, false, currentGameIdProvider)
        return updatedEntry
    }

    /**
     * Returns the written entry, or null when no entry is stored for the pair.
     */
    suspend fun updateOnNrtsRelationshipEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship,
        socialEventHandler: SocialEventHandler,
        currentGameIdProvider: suspend () -> Int? = { null },
    ): SocialPlayerEntry? {
        val entry = getEntry(profileUcid, ucid) ?: return null
        // The relationship is derived first and the notification state from the derived
        // relationship, so this order matters.
        val observedRelationship = onRelationshipEvent(entry.relationship, newRelationship)
        val observedNotificationState = onNrtsEvent(entry.notificationState, observedRelationship)

        val updatedEntry = entry.copy(
            relationship = observedRelationship,
            notificationState = observedNotificationState,
        )

        insertAndTriggerOnUpdate(updatedEntry, entry, socialEventHandler, false, currentGameIdProvider)
        return updatedEntry
    }
    // endregion

    private fun fromServerListType(serverListType: SocialRelationship) = when (serverListType) {
        // Incoming-invite lists also cover MUTUAL_INVITE entries, so those are compared and
        // scrubbed with them.
        SocialRelationship.INCOMING_INVITE -> listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE)
        SocialRelationship.CONNECTED -> listOf(SocialRelationship.CONNECTED, SocialRelationship.OUTGOING_INVITE)
        else -> listOf(serverListType)
    }

    /**
     * mapNotNull drops every entry whose state is neither of the two NOTIFY values, for example
     * states that are already notified.
     */
    fun List<SocialPlayerEntry>.toNotificationData(): List<SocialNotification> = mapNotNull { entry ->
        SocialNotification(
            socialPlayer = entry.toSocialPlayer(),
            notificationType = when (entry.notificationState) {
                SocialNotificationState.NOTIFY_ON_INCOMING_INVITE -> NotificationType.INCOMING_INVITE
                SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED -> NotificationType.OUTGOING_INVITE_ACCEPTED
                else -> return@mapNotNull null // return if unexpected notification state.
            },
        )
    }

    /**
     * The notification state is computed from the stored entry before fusion, so it reflects the
     * transition from the old data to the record.
     */
    private fun prepareServerEntryForInsertion(
        presenceRecord: PresenceRecord,
        existingEntry: SocialPlayerEntry?,
    ): SocialPlayerEntry {
        val notificationState = SocialNotificationState.onServerEntry(existingEntry, presenceRecord)
        return SocialPlayerEntry.fuseDbAndServerData(presenceRecord, existingEntry, notificationState)
    }

    private suspend fun triggerEventOnUpdate(
        existingEntry: SocialPlayerEntry?,
        entry: SocialPlayerEntry,
        handler: SocialEventHandler,
        currentGameIdProvider: suspend () -> Int? = { null },
    ) {
        // Cleared when a friend is added or removed, so such a transition fires one friendship
        // event and no presence event.
        var onPresenceUpdateNeedsToBeCalled = true

        // A null existingEntry makes the left side true, so any new CONNECTED entry counts as
        // added.
        if (existingEntry?.relationship != SocialRelationship.CONNECTED &&
            entry.relationship == SocialRelationship.CONNECTED
        ) {
            handler.onFriendAdded(Profile(entry.ucid, entry.handle))
            onPresenceUpdateNeedsToBeCalled = false
        }

        if (existingEntry?.relationship == SocialRelationship.CONNECTED &&
            entry.relationship != SocialRelationship.CONNECTED
        ) {
            handler.onFriendRemoved(Profile(existingEntry.ucid, existingEntry.handle))
            onPresenceUpdateNeedsToBeCalled = false
        }

        // Presence events fire only for entries that were already stored and are CONNECTED on both
        // sides.
        if (onPresenceUpdateNeedsToBeCalled &&
            existingEntry != null &&
            entry.relationship == SocialRelationship.CONNECTED
        ) {
            val presenceStatusChanged = existingEntry.presence != entry.presence
            val currentGameId = currentGameIdProvider()
            // Example: with currentGameId 7, an entry going from ONLINE in app 5 to ONLINE in app
            // 7 fires an update even though presence is unchanged, because the same-game flag
            // flips from false to true.
            val isPresenceSameGame = currentGameId != null &&
                entry.presence == PresenceStatus.ONLINE &&
                entry.presenceAppId == currentGameId
            val wasPresenceSameGame = currentGameId != null &&
                existingEntry.presence == PresenceStatus.ONLINE &&
                existingEntry.presenceAppId == currentGameId

            if (presenceStatusChanged || isPresenceSameGame != wasPresenceSameGame) {
                handler.onPresenceUpdated(
                    PresenceInfo(
                        entry.ucid,
                        entry.presence,
                        isPresenceSameGame,
                    ),
                )
            }
        }

        // Block checks ignore the flag, so CONNECTED to BLOCKED fires onFriendRemoved and then
        // onBlockAdded.
        if (entry.relationship == SocialRelationship.BLOCKED &&
            existingEntry?.relationship != SocialRelationship.BLOCKED
        ) {
            handler.onBlockAdded(Profile(entry.ucid, entry.handle))
        }

        if (existingEntry?.relationship == SocialRelationship.BLOCKED &&
            entry.relationship != SocialRelationship.BLOCKED
        ) {
            handler.onBlockRemoved(Profile(existingEntry.ucid, existingEntry.handle))
        }
    }
}
