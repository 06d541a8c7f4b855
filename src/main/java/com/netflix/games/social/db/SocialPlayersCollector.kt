package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialPlayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of entries to social players
 * and passes it downstream.
 */
class SocialPlayersCollector<T>(
        private val downstream: FlowCollector<List<SocialPlayer>>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Entries lacking a handle or avatar url are dropped, so the output can be shorter; an
        // empty list gives an empty list.
        val playersValue = (value as List<SocialPlayerEntry>).toSocialPlayers()
        downstream.emit(playersValue)
    }
}
