package com.netflix.games.social.ui.repo

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Removes the friendship with [playerSelf] from [repo].
 * This is a suspending function.
 */
 suspend fun removeFriendshipEntry(repo: SocialDatabaseManager,
                                           playerSelf: SocialPlayerEntry) {
    // Exceptions from removeFriendship are not caught here and reach the caller.
    repo.removeFriendship(playerSelf)
}
