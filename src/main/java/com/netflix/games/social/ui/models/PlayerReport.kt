package com.netflix.games.social.ui.models

/**
 * A report of a player as the report sheet fills it in (SocialUiEvent.ReportPlayer): the player,
 * the reasons checked and what the reporter adds.
 */
data class PlayerReport(
    val playerId: String,
    val handle: String,
    val inappropriateHandle: Boolean,
    val inappropriateBehavior: Boolean,
    val additionalInfo: String,
) : SocialChange {
    /** The reported player's id, under which the report's action state is kept. */
    val id: String get() = playerId
}
