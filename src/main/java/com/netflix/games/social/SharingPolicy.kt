package com.netflix.games.social

/**
 * Says whether the current player may share.
 */
fun interface SharingPolicy {
    fun isSharingAllowed(): Boolean
}
