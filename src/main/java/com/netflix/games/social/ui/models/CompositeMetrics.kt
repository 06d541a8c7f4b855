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
data class CompositeMetrics(
    val id: String,
    val label: String? = null,
    val note: String? = null,
    val presence: Presence = Presence.NA,
    val evidence: List<SocialEvidence> = emptyList(),
    val relationship: SocialRelationship,
    val tag: String? = null,
    val count: Int? = null,
    val timestamp: Long? = null,
)
