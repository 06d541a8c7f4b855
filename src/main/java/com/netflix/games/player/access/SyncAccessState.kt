/*
 * Stores freshly fetched metrics as the access event, then forwards accessState to playerAccess.
 */
package com.netflix.games.player.access

internal suspend fun AccessServiceImpl.syncAccessState() {
    updateAccessEvent(fetchMetrics())
    playerAccess.handleAccessState(accessState)
}
