/*
 * Returns early when playerTransferInfo is null; otherwise clears the access event, then handles
 * that snapshot.
 */
package com.netflix.games.player.access

internal suspend fun AccessServiceImpl.refreshSnapshot() {
    with(playerTransferInfo) {
        val snapshot = this ?: return

        updateAccessEvent(PlayerAccessEvent(null, null))
        playerAccess.handleSnapshot(snapshot)
    }
}
