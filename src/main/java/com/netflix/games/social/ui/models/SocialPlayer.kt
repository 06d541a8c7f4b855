package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship

/**
 * UI model combining a social entry with its evidence.
 *
 * @property id Identifier of the entry.
 * @property presence Presence state, [Presence.NA] by default.
 * @property evidence Evidence items backing this entry.
 * @property relationship Relationship type.
 */
data class SocialPlayer(
    val id: String,
    val label: String? = null,
    val note: String? = null,
    val presence: Presence = Presence.NA,
    val evidence: List<SocialEvidence> = emptyList(),
    val relationship: SocialRelationship,
    val tag: String? = null,
    val count: Int? = null,
    val timestamp: Long? = null,
) {
    /** The names the social screens read these fields under. */
    val playerId: String get() = id
    val name: String? get() = label
    val displayName: String? get() = label
    val handle: String? get() = label
    val avatarUrl: String? get() = note
    val presenceStatus: Presence get() = presence
    val availability: Presence get() = presence
    val status: Presence get() = presence
    val gameTitle: String? get() = tag
    val gameId: Int? get() = count
    val blockedAt: Long? get() = timestamp
    val profileId: String get() = id
    val avatarImageUrl: String get() = note ?: ""
    val currentGameName: String? get() = tag

    /** The list order's keys (MetricComparators): the name (null last), then the id; the presence orders by status. */
    fun primaryKey(): String? = label
    fun secondaryKey(): String = id
    fun category(): Presence = presence

    /** The player's id, as the sheets look its action states up. */
    fun playerId(): String = id
}
