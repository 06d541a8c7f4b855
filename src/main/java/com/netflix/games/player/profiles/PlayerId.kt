package com.netflix.games.player.profiles

import com.netflix.games.Outcome

/**
 * Value object for a user's player ID. Contains the player ID
 */

@JvmInline
value class PlayerId internal constructor(val value: String) {

    sealed interface PlayerIdInput {
        data object Blank : PlayerIdInput
    }

    /**
     * The constructor is internal, so code outside the module must build a PlayerId through
     * create.
     */
    companion object {
        /** Fails with [PlayerIdInput.Blank] for a blank [playerId], otherwise wraps it. */
        @JvmStatic
        public fun create(playerId: String): Outcome<PlayerId, PlayerIdInput> {
            // isBlank rejects both empty and whitespace-only strings. Any other value is stored as
            // given, untrimmed.
            if (playerId.isBlank()) {
                return Outcome.Failure(PlayerIdInput.Blank)
            }
            return Outcome.Success(PlayerId(playerId))
        }
    }
}
