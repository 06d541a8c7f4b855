package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship

/**
 * Only startTime and endTime are mutable; both count in equals and hashCode, so changing them
 * alters a record's hash.
 */
data class PresenceRecord(val id: String, val name: String, val relationship: SocialRelationship, val note: String? = null, val statusMessage: String? = null, val status: PresenceStatus = PresenceStatus.OFFLINE, val lastSeen: Long? = null, val platform: String? = null, val level: Int? = null, var startTime: Long? = null, var endTime: Long? = null, val updatedAt: Long? = null, val evidence: List<SocialEvidence> = emptyList(), val extra: Any? = null) {
    /** The current player's ucid, under which the record is stored. */
    val profileUcid: String get() = id

    /** The ucid of the player the record is about. */
    val ucid: String get() = name
}
