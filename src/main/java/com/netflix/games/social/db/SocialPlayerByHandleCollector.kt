package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialPlayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted entry to a social player, or null for a missing entry,
 * and passes it downstream.
 */
class SocialPlayerByHandleCollector<T>(
    private val downstream: FlowCollector<SocialPlayer?>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value is passed on as null; a non-null value of another type throws
        // ClassCastException.
        val playersValue = (value as SocialPlayerEntry?)?.run {
            toSocialPlayer()
        }

        downstream.emit(playersValue)
    }
}
