package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.network.PresenceRecord

/**
 * One row of social_player_table: another player as the current player (profileUcid) knows them.
 * The key is (profileUcid, ucid); the columns are the ones SocialDatabase_Impl creates.
 */
data class SocialPlayerEntry(
    val profileUcid: String,
    val ucid: String,
    val handle: String?,
    val avatarUrl: String?,
    val relationship: SocialRelationship,
    val notificationState: SocialNotificationState,
    val presence: PresenceStatus,
    val presenceLatestTimestamp: Long?,
    val presenceAppTitle: String?,
    val presenceAppId: Int?,
    val playerBlockedTimestamp: Long?,
    val socialEvidences: List<SocialEvidence>,
) {
    /**
     * The player as the store keeps them once no relationship is left: the key, handle and avatar
     * stay, everything else goes back to its default.
     */
    fun scrubToDefault(): SocialPlayerEntry = SocialPlayerEntry(
        profileUcid = profileUcid,
        ucid = ucid,
        handle = handle,
        avatarUrl = avatarUrl,
        relationship = SocialRelationship.NONE,
        notificationState = SocialNotificationState.NONE,
        presence = PresenceStatus.OFFLINE,
        presenceLatestTimestamp = null,
        presenceAppTitle = null,
        presenceAppId = null,
        playerBlockedTimestamp = null,
        socialEvidences = emptyList(),
    )

    companion object {
        /**
         * The server's record wins; the stored entry fills what the record leaves out (handle,
         * avatar and a block's time, which not every list carries); only a block keeps a block time.
         */
        fun fuseDbAndServerData(
            presenceRecord: PresenceRecord,
            existingEntry: SocialPlayerEntry?,
            notificationState: SocialNotificationState,
        ): SocialPlayerEntry = SocialPlayerEntry(
            profileUcid = presenceRecord.id,
            ucid = presenceRecord.name,
            handle = presenceRecord.statusMessage ?: existingEntry?.handle,
            avatarUrl = presenceRecord.note ?: existingEntry?.avatarUrl,
            relationship = presenceRecord.relationship,
            notificationState = notificationState,
            presence = presenceRecord.status,
            presenceLatestTimestamp = presenceRecord.lastSeen,
            presenceAppTitle = presenceRecord.platform,
            presenceAppId = presenceRecord.level,
            playerBlockedTimestamp = if (presenceRecord.relationship == SocialRelationship.BLOCKED) {
                presenceRecord.startTime ?: existingEntry?.playerBlockedTimestamp
            } else {
                null
            },
            socialEvidences = presenceRecord.evidence,
        )
    }
}
